/*
 * A dialog fragment that prompts the user to register. newInstance marks it non-cancelable in its
 * arguments. setListener keeps the callback only if it is a LiveRegisterListener. onCreateView
 * wires the register and close buttons: both dismiss the dialog, and only register also notifies
 * the listener. The listener is held in a field rather than in the arguments, so callers must set
 * it on each instance before showing it.
 */
package com.obmelix.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmelix.gold.R;
import com.obmelix.view.dialog.BaseDialogFragment;

public class LiveRegisterDialog extends BaseDialogFragment
{
    private LiveRegisterListener listener;

    public static LiveRegisterDialog newInstance()
    {
        LiveRegisterDialog dialog = new LiveRegisterDialog();

        Bundle args = new Bundle();
        // The cancelable flag goes into the arguments bundle for the base class to read. Back and
        // outside touches therefore do not close the dialog; only the two buttons do.
        putCancelable(args, false);
        dialog.setArguments(args);

        return dialog;
    }
    
    @Override
    protected void setListener(DialogCallback callback)
    {
        // Any other callback type is ignored, and the current listener is left unchanged.
        if (callback instanceof LiveRegisterListener)
        {
            listener = (LiveRegisterListener) callback;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_live_register, container, false);
        Button registerButton = (Button) view.findViewById(R.id.register_live_register);
        ImageView closeView = (ImageView) view.findViewById(R.id.register_live_close);

        registerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // dismiss is requested before the listener runs. A null listener still lets the
                // button close the dialog.
                dismiss();

                if (listener != null)
                {
                    listener.onRegisterClick();
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible, not a
        // default window background. The window then wraps the content instead of using the
        // default dialog width.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return view;
    }

    @Override
    protected void loadArguments(Bundle args)
    {
        super.loadArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * A callback for the register button, set through setListener.
     */
    public interface LiveRegisterListener extends DialogCallback
    {
        void onRegisterClick();
    }
}
