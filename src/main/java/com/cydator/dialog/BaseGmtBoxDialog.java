/*
 * Base class for dialogs whose content comes from a layout resolved by name. onCreateView inflates
 * the subclass's layout through the resource helper, styles the dialog window, then calls
 * initViews, so subclasses can look up views in rootView there. onStart sizes the root view to
 * widthRatio of the shorter screen side, and onDismiss notifies the optional listener.
 */
package com.cydator.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cydator.resource.ResourceHelper;
import com.cydator.sdk.common.base.inerface.GmtBoxViewListener;

public abstract class BaseGmtBoxDialog extends DialogFragment {
    public Context context;
    public View rootView;
    public ResourceHelper viewResolver;
    /**
     * Fraction of the shorter screen edge used as the dialog width; a subclass can change it any
     * time before onStart runs.
     */
    public double widthRatio = 0.9;
    /**
     * Pixel width computed in onStart; it stays zero until then.
     */
    public int dialogWidth;
    public GmtBoxViewListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        viewResolver = ResourceHelper.getInstance(context);
        // rootView must be set before initViews and before onStart, which reads its layout params.
        rootView = viewResolver.inflateLayout(getLayoutName());

        getDialog().getWindow().setBackgroundDrawable(viewResolver.getDrawable("gamehelper_layout_main_accelerate"));
        getDialog().setCanceledOnTouchOutside(true);
        // Clearing this flag returns the window to the default input-method behaviour for its
        // focusable fields.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        initViews();
        return rootView;
    }

    public abstract String getLayoutName();

    public abstract void initViews();

    @Override
    public void onStart() {
        super.onStart();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int phoneWidth = outMetrics.widthPixels;
        int phoneHeight = outMetrics.heightPixels;
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Using the shorter side gives the same width in portrait and landscape; e.g. on a
        // 1080x2340 screen with ratio 0.9 the width is (int)(1080*0.9) = 972 px.
        int minBorder = Math.min(phoneWidth, phoneHeight);
        params.width = (int)(minBorder * widthRatio);
        dialogWidth = params.width;
        rootView.setLayoutParams(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onPanelDismiss();
        }
    }
}
