/*
 * Three ad display requests, which the game receives as a constructor argument.
 */
package com.zentetia.burger;

public interface AdController {

    public void showChartboostInterstitial();

    public void showChartboostMoreGames();

    public void showAdmobInterstitial();

}
