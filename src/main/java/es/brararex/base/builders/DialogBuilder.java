/*
 * Static helpers that each inflate one of the app's dialog layouts, fill in its title, message,
 * image or content, wire its buttons and show it as an AlertDialog right away. Most methods create
 * the dialog before wiring the buttons so the click handlers can close over it and call cancel().
 * Most handlers then pass the click to a caller's listener, some before closing and some after.
 * Only showProgress returns the dialog; for the others, their buttons and, where cancelable, the
 * back key decide how long they stay open.
 */
package es.brararex.base.builders;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.common.base.Strings;

import es.brararex.app.R;

/***
 * Class that create different dialogs
 */
public class DialogBuilder {

    /**
     * Tag for the debug log written by the OK button of showAmounts.
     */
    private static final String LOGTAG = "DialogBuilder";


    /**
     * A non-static inner class, so an instance needs an enclosing DialogBuilder instance.
     */
    public class ReturnClickObject {
        public static final String LOGTAG = "ReturnClickObject";
    }


    /**
     * Show simple confirm Dialog
     */
    public static void showConfirm(Context context, String title, String message, View.OnClickListener onClickListener) {
        // Null okText and cancelText keep the button labels from the confirm layout;
        // onClickListener must not be null, because showDialogCustom calls it without a check.
        showDialogCustom(context, title, message, onClickListener, null, null);
    }


    /**
     * Show choose Dialog with two options and cancel
     */
    public static void showDialogChoose(Context context, String title, View.OnClickListener clickDialog1Listener,
                                        View.OnClickListener clickDialog2Listener, String button1Text, String button2Text,
                                        String buttonCancel) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_choose, null);

        // Create AlertDialog builder
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Cancelable, so the back key closes the dialog without calling either listener.
        alertDialog.setCancelable(true);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        // Views
        final TextView text_title = (TextView) dialogLayout.findViewById(R.id.dialog_title);

        // Guava's isNullOrEmpty treats null and "" the same way; in both cases the title view is
        // set to GONE and takes no space.
        if(Strings.isNullOrEmpty(title)) {
            text_title.setVisibility(View.GONE);
        } else {
            text_title.setText(title);
        }

        // Views
        final Button button1 = (Button) dialogLayout.findViewById(R.id.dialog_origen);
        final Button button2 = (Button) dialogLayout.findViewById(R.id.dialog_destino);
        final Button button_cancel = (Button) dialogLayout.findViewById(R.id.dialog_cancel);


        // A null label leaves the layout's own text on that button; the same holds for the other
        // two buttons.
        if (button1Text != null) {
            button1.setText(button1Text);
        }
        if (button2Text != null) {
            button2.setText(button2Text);
        }
        if (buttonCancel != null) {
            button_cancel.setText(buttonCancel);
        }
        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
            }
        });
        // Both option handlers close the dialog before calling their listener, and neither
        // listener is null-checked, so both must be supplied.
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
                clickDialog1Listener.onClick(v);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
                clickDialog2Listener.onClick(v);
            }
        });

        // The window is resized after show(), so the dialog wraps its content in both directions
        // rather than keeping the default dialog width.
        alertDialogTmp.show();

        // Modify dialog size
        alertDialogTmp.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Show show spinner array Dialog
     */
    public static void showAmounts(Context context, final int arrayResource, final DialogBuilder.ReturnClickObject returnClickObject) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_amounts, null);

        // Create AlertDialog builder
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Cancelable, so the back key or the Cancel button closes it without logging anything.
        alertDialog.setCancelable(true);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        // Views
        final Spinner spinner = (Spinner) dialogLayout.findViewById(R.id.dialog_spinner);
        // The spinner entries come from the array resource arrayResource, each drawn with the
        // platform's simple_spinner_item layout.
        spinner.setAdapter(ArrayAdapter.createFromResource(context, arrayResource, android.R.layout.simple_spinner_item));
        final Button button_cancel = (Button) dialogLayout.findViewById(R.id.dialog_cancel);
        final Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);

        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getSelectedItem() returns null when nothing is selected, and then the log reads
                // "selected: null"; after logging, the dialog closes.
                Log.d(LOGTAG, "selected: " + spinner.getSelectedItem());
                alertDialogTmp.cancel();
            }
        });

        alertDialogTmp.show();
    }

    /**
     * Show simple Ok Alert
     */
    public static void showOk(Context context, String title, String message, final View.OnClickListener clickOkListener) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_ok, null);

        // Create AlertDialog builder
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Not cancelable, so the back key does nothing and the OK button is the only way to close
        // it.
        alertDialog.setCancelable(false);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        // Views
        TextView title_ok = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        TextView message_ok = (TextView) dialogLayout.findViewById(R.id.dialog_message);

        if(Strings.isNullOrEmpty(title)) {
            title_ok.setVisibility(View.GONE);
        } else {
            title_ok.setText(title);
        }
        message_ok.setText(message);

        Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes first and then the optional listener runs; a null listener
                // just closes it.
                alertDialogTmp.cancel();
                if (clickOkListener != null) {
                    clickOkListener.onClick(v);
                }
            }
        });

        alertDialogTmp.show();
    }

    /**
     * Show simple pic Alert
     */
    public static void showPic(Context context, int image, final View.OnClickListener clickOkListener) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_image, null);

        // Create AlertDialog builder
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Not cancelable, so the dialog stays until OK is pressed.
        alertDialog.setCancelable(false);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        // Views
        ImageView pic = (ImageView) dialogLayout.findViewById(R.id.dialog_pic);
        // image is a resource id, set directly on the image view.
        pic.setImageResource(image);

        Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
                if (clickOkListener != null) {
                    clickOkListener.onClick(v);
                }
            }
        });

        alertDialogTmp.show();
    }

    /**
     * Show simple view pic Ok Alert
     */
    public static void showPicOk(Context context, String title, String message, int image, final View.OnClickListener clickOkListener) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_ok, null);

        // Create AlertDialog builder
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        alertDialog.setCancelable(false);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        // Views
        TextView title_ok = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        TextView message_ok = (TextView) dialogLayout.findViewById(R.id.dialog_message);

        if(Strings.isNullOrEmpty(title)) {
            title_ok.setVisibility(View.GONE);
        } else {
            title_ok.setText(title);
        }
        message_ok.setText(message);

        ImageView pic = (ImageView) dialogLayout.findViewById(R.id.dialog_pic);
        // Reuses the OK layout and makes its image view visible whatever visibility the layout
        // gives it, then loads image into it.
        pic.setVisibility(View.VISIBLE);
        pic.setImageResource(image);

        Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
                if (clickOkListener != null) {
                    clickOkListener.onClick(v);
                }
            }
        });

        alertDialogTmp.show();
    }

    /**
     * Show simple Progress dialog
     */
    public static AlertDialog showProgress(Context context) {
        // Passes a null listener, so the dialog's button only closes it.
        return showProgress(context, null);
    }

    /**
     * Show simple Progress dialog
     */
    public static AlertDialog showProgress(Context context, final View.OnClickListener clickOkListener) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_progress, null);

        // Create AlertDialog builder
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Not cancelable by the back key, so the dialog ends only through its button or through a
        // dismiss call on the returned dialog.
        alertDialog.setCancelable(false);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
                if (clickOkListener != null) {
                    clickOkListener.onClick(v);
                }
            }
        });

        alertDialogTmp.show();

        // Returned so the caller can close the dialog once its work is done.
        return alertDialogTmp;
    }

    /***
     * Show view custom Dialog
     */
    public static void showDialogViewCustom(Context context, String title, View viewContent,
                                            final View.OnClickListener clickDialogListener, String buttonText) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_custom, null);
        LinearLayout container = (LinearLayout) dialogLayout.findViewById(R.id.container);
        // viewContent must not already have a parent, because Android throws IllegalStateException
        // when a view that has a parent is added again.
        container.addView(viewContent);

        final Button button = (Button) dialogLayout.findViewById(R.id.dialog_ok);
        // Unlike the other helpers, this one sets the button label without a null check.
        button.setText(buttonText);

        // Create AlertDialog builder + set title
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        alertDialog.setCancelable(false);
        // The title goes into the AlertDialog's own title area instead of a view in the inflated
        // layout.
        alertDialog.setTitle(title);

        final AlertDialog alertDialogTmp = alertDialog.create();
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
                if (clickDialogListener != null) {
                    clickDialogListener.onClick(v);
                }
            }
        });

        alertDialogTmp.show();
    }

    /**
     * Show custom Dialog
     *
     * @param okText     text button ok
     * @param cancelText text button cancel
     */
    public static void showDialogCustom(Context context, String title, String message,
                                        final View.OnClickListener clickOkListener, String okText, String cancelText) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_confirm, null);

        // Create AlertDialog builder
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Cancelable: the back key or the Cancel button closes it without calling clickOkListener.
        alertDialog.setCancelable(true);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        // Views
        TextView title_ok = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        TextView message_ok = (TextView) dialogLayout.findViewById(R.id.dialog_message);

        if(Strings.isNullOrEmpty(title)) {
            title_ok.setVisibility(View.GONE);
        } else {
            title_ok.setText(title);
        }

        message_ok.setText(message);

        final Button button_cancel = (Button) dialogLayout.findViewById(R.id.dialog_cancel);
        final Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);

        if (okText != null) {
            button_ok.setText(okText);
        }
        if (cancelText != null) {
            button_cancel.setText(cancelText);
        }
        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogTmp.cancel();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other OK handlers, this one calls the listener before closing the
                // dialog, and it does not check for null, so clickOkListener is required.
                clickOkListener.onClick(v);
                alertDialogTmp.cancel();
            }
        });

        alertDialogTmp.show();
    }

    /**
     * Show simple alert Dialog
     */
    public static void showDialogDoubleOnClick(Context context, String title, String message,
                                               final View.OnClickListener clickOkListener, final View.OnClickListener clickKoListener,
                                               String okText, String cancelText, final boolean forced) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_confirm, null);

        // Create AlertDialog builder
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Not cancelable, so the dialog ends only through its buttons, and when forced is set, not
        // even through them.
        alertDialog.setCancelable(false);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        TextView title_ok = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        TextView message_ok = (TextView) dialogLayout.findViewById(R.id.dialog_message);

        if(Strings.isNullOrEmpty(title)) {
            title_ok.setVisibility(View.GONE);
        } else {
            title_ok.setText(title);
        }

        message_ok.setText(message);

        final Button button_cancel = (Button) dialogLayout.findViewById(R.id.dialog_cancel);
        final Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);

        if (okText != null) {
            button_ok.setText(okText);
        }
        if (cancelText != null) {
            button_cancel.setText(cancelText);
        }
        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With forced set, neither button closes the dialog, so it stays on screen while
                // the listener runs on each click; without it, the dialog closes before the
                // listener is called.
                if (!forced) {
                    alertDialogTmp.cancel();
                }
                // clickKoListener and clickOkListener are called without null checks, so both must
                // be supplied.
                clickKoListener.onClick(v);
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!forced) {
                    alertDialogTmp.cancel();
                }
                clickOkListener.onClick(v);
            }
        });

        alertDialogTmp.show();
    }

    /**
     * Show fingerprint Dialog
     */
    public static void showFingerPrint(Context context, String title, String message,
                                       final View.OnClickListener clickOkListener) {
        // Inflate dialog view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Get the custom layout
        final View dialogLayout = inflater.inflate(R.layout.dialog_fingerprint, null);

        // Create AlertDialog builder
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialogLayout);
        // Not cancelable; only the OK button closes it.
        alertDialog.setCancelable(false);
        // Elements
        final AlertDialog alertDialogTmp = alertDialog.create();

        TextView title_ok = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        TextView message_ok = (TextView) dialogLayout.findViewById(R.id.dialog_message);

        if(Strings.isNullOrEmpty(title)) {
            title_ok.setVisibility(View.GONE);
        } else {
            title_ok.setText(title);
        }

        message_ok.setText(message);
        final Button button_ok = (Button) dialogLayout.findViewById(R.id.dialog_ok);

        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // As in showOk, the dialog closes before the optional listener runs.
                alertDialogTmp.cancel();
                if (clickOkListener != null) {
                    clickOkListener.onClick(v);
                }
            }
        });

        alertDialogTmp.show();
    }
}
