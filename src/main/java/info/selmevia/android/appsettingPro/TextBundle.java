/*
 * Plain holder of label, value and summary strings, each starting empty, plus a key left null.
 */
package info.selmevia.android.appsettingPro;

public class TextBundle {
    String label = "";
    String value = "";
    String summary = "";
    String key;
}
