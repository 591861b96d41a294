package trade.ui;

/**
 * Pairs a label with an integer code and weight; the constructor sets all three and the class
 * exposes only getters.
 */
public class CodeEntry {
    private String label;
    private int code;
    private int weight;

    public CodeEntry(String label, int code, int weight) {
        this.label = label;
        this.code = code;
        this.weight = weight;
    }

    public int getCode() {
        return code;
    }

    public int getWeight() {
        return weight;
    }

    public String getLabel() {
        return label;
    }
}
