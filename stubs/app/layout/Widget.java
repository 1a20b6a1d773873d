// Declares ConstraintLayout-core's ConstraintWidget under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): the fields and methods Chain.applyChainConstraints' copy uses.
package app.layout;

public class Widget {
    public Widget[] nextChainWidget = new Widget[2];
    public Widget[] listNextMatchConstraintsWidget = new Widget[2];
    public Anchor[] listAnchors = new Anchor[6];
    public int visibility;
    public int[] dimensionBehaviors = new int[2];
    public int[] matchConstraintDefault = new int[2];
    public float[] weights = new float[2];
    public boolean[] orientationFlags = new boolean[2];
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBiasPercent = 0.5f;

    public void prepareChain(int orientation) {}
}
