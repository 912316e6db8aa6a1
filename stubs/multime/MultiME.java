// Stand-in for the multime converter's runtime, which is not served: the members the classes call.
package multime;

import java.io.*;

import javax.microedition.lcdui.Image;

public final class MultiME {
    public static PrintStream out = System.out;

    public static void classLoaded(String name) {
    }

    public static Image createImage(String name, String className) throws IOException {
        return Image.createImage(name);
    }
}
