package theme;

public class ThemeItem {

    public int value;

    public ThemeItem(int value) {

        this.value = value;

    }
}
