/*
 * Holds a single int image identifier for one theme entry.
 */
package theme;

public class ThemeItem {

    public int imageId;

    public ThemeItem(int imageId) {

        this.imageId = imageId;

    }
}
