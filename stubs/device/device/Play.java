/*
 * The start, part of the device stand-in: launches the game on the Device and reads lines from
 * standard input, "tap X Y" (pixel X, Y of the 800x480 surface, origin top-left), "wait S" (S
 * seconds of play), "back" (the back button) and "relaunch" (the app closed and opened again,
 * its stored preferences kept). After each line it prints the screen shown and what it draws.
 * Run by JUnitCore under Robolectric, which hosts Android here.
 */
package device;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        Device device = new Device();
        System.out.println(device.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("tap") && words.length == 3) {
                device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                device.waitSeconds(0.2f);
            } else if (words[0].equals("wait") && words.length == 2) {
                device.waitSeconds(Float.parseFloat(words[1]));
            } else if (line.trim().equals("back")) {
                // Android calls it on the activity's main thread, which this one is.
                device.launcher.onBackPressed();
                if (device.launcher.isFinishing()) {
                    System.out.println("> back\nactivity finishing");
                    break;
                }
            } else if (line.trim().equals("relaunch")) {
                device.close();
                device = new Device();
            } else {
                System.out.println("say tap X Y, wait S, back or relaunch");
                continue;
            }
            System.out.println("> " + line.trim());
            System.out.println(device.describe());
        }
        device.close();
    }
}
