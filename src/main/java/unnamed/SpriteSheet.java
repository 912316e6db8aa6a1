/*
 * Loads one image holding equal-sized frames and draws single frames from it by clipping. The
 * frame size is set once in the constructor, and drawFrame finds a frame's place in the image from
 * its index.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public class SpriteSheet {
    public Image image;
    public int frameWidth;
    public int frameHeight;

    static {
        MultiME.classLoaded("ow");
    }

    /**
     * The width is split into columns. rows == 0 makes the frames square, and otherwise the height
     * is split into rows. If loading fails, a message is printed and the image stays null with
     * zero sizes.
     */
    public SpriteSheet(String name, int rows, int columns) {
        try {
            this.image = MultiME.createImage(name, "ow");
            this.frameWidth = this.image.getWidth() / columns;
            this.frameHeight = rows == 0 ? this.frameWidth : this.image.getHeight() / rows;
        } catch (Exception e) {
            MultiME.out.print("Can't load ");
            MultiME.out.println(name);
        }
    }

    /**
     * Frame 37 is image row 2, column 5, so the image is drawn shifted left by 5 frame widths and
     * up by 2 frame heights. clipRect intersects the existing clip, which keeps the frame inside
     * it, and the saved clip is restored afterwards. Exceptions from drawImage are ignored.
     */
    public void drawFrame(Graphics graphics, int frame, int x, int y) {
        int clipHeight = graphics.getClipHeight();
        int clipWidth = graphics.getClipWidth();
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        // frames are laid out 16 to a row of the image
        int imageY = y - this.frameHeight * (frame >> 4);
        int imageX = x - this.frameWidth * (frame & 15);
        graphics.clipRect(x, y, this.frameWidth, this.frameHeight);

        try {
            graphics.drawImage(this.image, imageX, imageY, Graphics.LEFT | Graphics.TOP);
        } catch (Exception e) {
        }

        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ow");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
