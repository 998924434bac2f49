package app.drawables.holder;

public class ValueHolder {
    public Object primary, secondary;
    /**
     * Not set by the constructor, so it starts at 0.
     */
    public long timestamp;

    public ValueHolder(int initialValue) {
        // Both fields share the same boxed instance
        Integer value = Integer.valueOf(initialValue);
        this.secondary = value;
        this.primary = value;
    }
}
