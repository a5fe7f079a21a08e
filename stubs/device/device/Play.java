/*
 * The start, part of the device stand-in: launches the game on the Device and reads lines from
 * standard input, "tap X Y" (pixel X, Y of the 800x480 surface, origin top-left) and "wait S"
 * (S seconds of play). After each line it prints the screen shown and what its input stages hold.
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
                device.waitSeconds(1);
            } else if (words[0].equals("wait") && words.length == 2) {
                device.waitSeconds(Float.parseFloat(words[1]));
            } else {
                System.out.println("say tap X Y or wait S");
                continue;
            }
            System.out.println("> " + line.trim());
            System.out.println(device.describe());
        }
        device.close();
    }
}
