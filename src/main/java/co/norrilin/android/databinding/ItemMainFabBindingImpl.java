/*
 * Fills one floating-action item from its FabModel: the icon resource and title go into the two
 * views, and the root LinearLayout is placed on a half circle by setting its margins from the
 * model's angle. setModel and invalidateAll set bits in mDirtyFlags under the instance lock and
 * then ask for a rebind; executeBindings takes and clears the bits and redraws when either was
 * set. The root is moved only when its layout params are a FrameLayout's.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.model.datamodel.FabModel;
import co.norrilin.culture.reconnect.R;

/**
 * Shows the model's icon and title, at the model's angle on the arc.
 */
public class ItemMainFabBindingImpl extends ItemMainFabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /** How far the items stand from the arc's centre. */
    private static final float ARC_RADIUS_DP = 110f;
    static {
        sIncludes = null;
        // Only fabButton is looked up by id, into slot 3; the root sits in slot 0 and the tagged
        // icon and title in slots 1 and 2, which makes the 4 slots asked of mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fabButton, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMainFabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMainFabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields: the model is read on each pass but never observed, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Throws if the layout's root is not a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Icon and title tags are cleared as well, since mapBindings used them to find these
        // views.
        this.fabIcon.setTag(null);
        this.fabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full refresh, distinct from the 0x1 that setModel sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // A variable of another type makes this cast throw ClassCastException.
            setModel((FabModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable FabModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Or-ing keeps a full refresh already pending instead of erasing it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change to property 4 before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FabModel model = mModel;
        // Mask 0x3 covers both bits, so a new model or a full refresh each redraws icon, title and
        // placement.
        if ((dirtyFlags & 0x3L) != 0) {
            int value0 = 0;
            // With a null model the icon gets resource id 0 and the title null, and the placement
            // below keeps whatever margins were last set.
            if (model != null) {
                value0 = model.getIcon();
            }
            this.fabIcon.setImageResource(value0);
            String value1 = null;
            if (model != null) {
                value1 = model.getTitle();
            }
            TextViewBindingAdapter.setText(this.fabTitle, value1);
            // Layout params are null before the root is added to a parent and of another type
            // under a parent that is not a FrameLayout; in both cases the item stays where it is.
            if (model != null && mboundView0.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                // A half circle over the arc's bottom centre: 0 degrees at its left end, 90 at its top.
                FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) mboundView0.getLayoutParams();
                // The radius is converted from dp to pixels: at density 2 it is 220 px.
                float radius = ARC_RADIUS_DP * mboundView0.getResources().getDisplayMetrics().density;
                double angle = Math.toRadians(model.getAngle());
                // At 220 px and angle 60, cos is 0.5, so dx is -110, and bottomMargin is round(220
                // × 0.866) = 191. At angle 0, dx is -220 and bottomMargin 0; at 90, dx rounds to 0
                // and bottomMargin is 220; at 180, dx is 220.
                int dx = (int) Math.round(-radius * Math.cos(angle));
                place.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // Exactly one of the two side margins takes |dx|: a positive dx goes to the left
                // margin, a negative one to the right, and both stay at zero or above.
                place.leftMargin = Math.max(dx, 0);
                place.rightMargin = Math.max(-dx, 0);
                place.bottomMargin = (int) Math.round(radius * Math.sin(angle));
                // Reassigning the params makes the view lay itself out again with the new margins.
                mboundView0.setLayoutParams(place);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
