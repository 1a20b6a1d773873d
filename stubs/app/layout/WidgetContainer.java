// Declares ConstraintLayout-core's ConstraintWidgetContainer under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): its chain lists.
package app.layout;

public class WidgetContainer extends Widget {
    public int horizontalChainsSize;
    public ChainHead[] horizontalChainsArray = new ChainHead[4];
    public int verticalChainsSize;
    public ChainHead[] verticalChainsArray = new ChainHead[4];
}
