// Small replacement written for this app, not the original framework.
package stark.common.basic.adaptermutil;

/**
 * Shows an item of type TYPE as an empty space of the given height in dp, one grid cell wide.
 */
public class StkSingleSpanProvider<T> extends StkEmptyProvider<T> {

    public static final int TYPE = -101;

    public StkSingleSpanProvider(int heightDp) {
        super(heightDp);
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }
}
