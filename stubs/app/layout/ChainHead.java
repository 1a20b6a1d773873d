// Declares ConstraintLayout-core's ChainHead under R8's name (library code in app.search.listeners.CommonUtils, which no path of the app reaches): its fields.
package app.layout;

import java.util.ArrayList;

public class ChainHead {
    public Widget first;
    public Widget last;
    public Widget head;
    public Widget firstVisibleWidget;
    public Widget lastVisibleWidget;
    public Widget firstMatchConstraintWidget;
    public Widget lastMatchConstraintWidget;
    public ArrayList<Widget> weightedMatchConstraintsWidgets;
    public int orientation;
    public int widgetsCount;
    public int widgetsMatchCount;
    public float totalWeight;
    public boolean defined;
    public boolean isRtl;
    public boolean hasUndefinedWeights;
    public boolean hasDefinedWeights;
    public boolean hasComplexMatchWeights;
}
