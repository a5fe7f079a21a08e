/*
 * Keeps the game's settings and progress in a libGDX Preferences store named data, flushing each
 * change to storage as soon as it is put. The constructor seeds the ingredient unlock flags once,
 * on the first run, and the getters supply defaults for keys never written. Unlock flags are read
 * by ingredient name, and month progress is kept under keys of the form months_ followed by the
 * month number.
 */
package com.zentetia.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Database {
    private Preferences prefs;
    private boolean first = true;

    public Database() {

        prefs = Gdx.app.getPreferences("data");
        // The first flag is absent on a fresh store, so the default true starts the seeding;
        // storing false keeps later launches from resetting unlocks the player has earned.
        first = prefs.getBoolean("first",true);
        if(first)
        {
            prefs.putBoolean("first",false);

            prefs.putBoolean("bottom_bun", true);
            prefs.putBoolean("top_bun", true);
            prefs.putBoolean("cheese", false);
            prefs.putBoolean("burger", true);
            prefs.putBoolean("ketchup", true);
            prefs.putBoolean("lettuce", false);
            prefs.putBoolean("mustard", false);
            prefs.putBoolean("onion", false);
            prefs.putBoolean("pickles", false);
            prefs.putBoolean("tomato", false);
            prefs.putBoolean("drink", false);
            prefs.putBoolean("fries", false);

            prefs.flush();
        }
    }

    public float getOrderTimeAlloted() {
        // A fixed two seconds; OrderGenerator uses it as both the first delay and the repeat
        // interval of its progress-bar timer.
        return 2f;
    }
    public void putOrderTimeAlloted(float time) {
        prefs.putFloat("orderTime", time);
        prefs.flush();
        return;
    }

    public int getCurrentTimeAlloted() {

        return prefs.getInteger("time",70);
    }
    public void putCurrentTimeAlloted(int time) {

        prefs.putInteger("time", time);
        prefs.flush();
        return;
    }

    public int getOrderMinLength() {

        return prefs.getInteger("orderMinLength",3);
    }

    public int getOrderMaxLength() {

        return prefs.getInteger("orderMaxLength",4);
    }

    /**
     * Orders are later drawn from min up to max, both included, so max must not be below min.
     */
    public void putOrderMaxMinLength(int maxLength, int minLength) {
        prefs.putInteger("orderMaxLength", maxLength);
        prefs.putInteger("orderMinLength", minLength);
        prefs.flush();
        return;
    }

    public void setIngredientsAvailable(int available)
    {
        prefs.putInteger("ingredientsAvailable", available);
        prefs.flush();
    }

    /**
     * Shares the months_ key with getUnlockedDays and getCurrentUnlockedLevel, so a value put for
     * month 2 is what both read for month 2.
     */
    public void putCurrentUnlockedLevel(int month, int level)
    {
        prefs.putInteger("months_" + month ,level);
        prefs.flush();
    }

    public int getCurrentUnlockedLevel(int month,int level)
    {
        // With no stored value libGDX returns 0 here, while getUnlockedDays returns 1 for the same
        // key.
        return prefs.getInteger("months_" + month);
    }

        public int ingredientsAvailable() {
        return prefs.getInteger("ingredientsAvailable",1);
    }

    public int getUnlockedDays(int month) {
        return prefs.getInteger("months_" + month,1);
    }

    /**
     * The month string is used as the whole key, so it meets getUnlockedDays only when it reads
     * months_ followed by the number, such as months_3.
     */
    public void putUnlockedDaysForMonth(String month, int newDaysAmount) {
        prefs.putInteger(month, newDaysAmount);
        prefs.flush();
        return;
    }

    public int getUnlockedMonths() {
        return prefs.getInteger("unlockedMonths",1);
    }

    public void putUnlockedMonth(int newMonthsAmount) {
        prefs.putInteger("unlockedMonths", newMonthsAmount);
        prefs.flush();
        return;
    }

    public boolean isIngredientUnlocked(String ingredient) {
        // Keys that were never seeded or unlocked read as false, so such an ingredient counts as
        // locked.
        return prefs.getBoolean(ingredient);
    }

    public void unlockIngredient(String ingredient) {
        prefs.putBoolean(ingredient, true);
        prefs.flush();
    }

    public void currentMoneyNeededToPassNextLevel(int money)
    {
        prefs.putInteger("moneyNeeded", money);
        prefs.flush();
    }

    public int getCurrentMoneyNeededToPass() {
        return prefs.getInteger("moneyNeeded");
    }

}
