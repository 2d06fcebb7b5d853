package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/**
 * One class for five layouts; field names describe only variant 3 and other constructors put
 * unrelated views in them.
 */
public final class ItemViewBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    /**
     * Its real type depends on variant: LinearLayout for 0 and 4, ConstraintLayout for 1, 2 and 3.
     */
    public final ViewGroup rootView;

    public final View contentLayout;

    public final View guideline;

    public final View lineView;

    public final View titleText;

    public final View timeText;

    public final View subtitleText;

    public ItemViewBinding(View lineView, TextView titleText, TextView timeText, TextView subtitleText,
            ConstraintLayout rootView, ConstraintLayout contentLayout, Guideline guideline) {
        this.variant = 3;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.lineView = lineView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
    }

    /** The card layout, as CardsAdapter inflates it. */
    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ItemViewBinding binding = inflateCard(inflater, parent);
        if (attachToParent) parent.addView(binding.getRoot());
        return binding;
    }

    // The card layout's views under their own names (variant 2, see inflateCard).
    public TextView getBank() {
        return (TextView) titleText;
    }

    public TextView getExpiration() {
        return (TextView) timeText;
    }

    public FrameLayout getNotConfirmed() {
        return (FrameLayout) guideline;
    }

    public TextView getOwner() {
        return (TextView) subtitleText;
    }

    public TextView getPan() {
        return (TextView) contentLayout;
    }

    public AppCompatImageView getUzcardHumo() {
        return (AppCompatImageView) lineView;
    }

    @NonNull
    public static ItemViewBinding inflateCard(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group) {
        final View root;
        int id;
        missingId: {
            root = inflater.inflate(R.layout.item_card, group, false);
            // Card layout: views are checked in this order and the first missing id is reported.
            id = R.id.bank;
            TextView bank = ViewBindings.findChildViewById(root, id);
            if (bank == null) {
                break missingId;
            }

            id = R.id.expiration;
            TextView expiration = ViewBindings.findChildViewById(root, id);
            if (expiration == null) {
                break missingId;
            }

            id = R.id.not_confirmed;
            FrameLayout notConfirmed = ViewBindings.findChildViewById(root, id);
            if (notConfirmed == null) {
                break missingId;
            }

            id = R.id.owner;
            TextView owner = ViewBindings.findChildViewById(root, id);
            if (owner == null) {
                break missingId;
            }

            id = R.id.pan;
            TextView pan = ViewBindings.findChildViewById(root, id);
            if (pan == null) {
                break missingId;
            }

            id = R.id.uzcard_humo;
            AppCompatImageView uzcardHumo = ViewBindings.findChildViewById(root, id);
            if (uzcardHumo == null) {
                break missingId;
            }

            // Maps to the variant 2 constructor: bank to titleText, expiration to timeText,
            // notConfirmed to guideline, owner to subtitleText, pan to contentLayout, the card
            // image to lineView.
            return new ItemViewBinding((ConstraintLayout) root, bank, expiration, notConfirmed,
                    owner, pan, uzcardHumo);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemViewBinding inflateChatText(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group) {
        final View root;
        int id;
        missingId: {
            root = inflater.inflate(R.layout.item_chat_text_left, group, false);
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(root, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(root, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.reply_message;
            TextView replyMessage = ViewBindings.findChildViewById(root, id);
            if (replyMessage == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(root, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.to_message;
            TextView toMessage = ViewBindings.findChildViewById(root, id);
            if (toMessage == null) {
                break missingId;
            }

            // Variant 3: replyMessage fills titleText and toMessage fills subtitleText.
            return new ItemViewBinding(line, replyMessage, time, toMessage, (ConstraintLayout) root,
                    constraintLayout, guideline);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Throws ClassCastException unless variant is 0 or 4.
     */
    @NonNull
    public LinearLayout getLinearRoot() {
        return (LinearLayout) rootView;
    }

    /**
     * Throws ClassCastException unless variant is 1, 2 or 3.
     */
    @NonNull
    public ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Any unknown variant, including 4, is treated as a LinearLayout root.
        switch (variant) {
            case 0:
                return getLinearRoot();
            case 1:
                return getConstraintRoot();
            case 2:
                return getConstraintRoot();
            case 3:
                return getConstraintRoot();
            default:
                return getLinearRoot();
        }
    }

    /**
     * Variant 4: both RecyclerViews go into contentLayout and guideline.
     */
    public ItemViewBinding(LinearLayout rootView, CheckBox timeText, EditText subtitleText,
            AppCompatButton lineView, RecyclerView contentLayout, RecyclerView guideline, TextView titleText) {
        this.variant = 4;
        this.rootView = rootView;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.lineView = lineView;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.titleText = titleText;
    }

    public ItemViewBinding(ConstraintLayout rootView, TextView titleText, TextView timeText,
            FrameLayout guideline, TextView subtitleText, TextView contentLayout, AppCompatImageView lineView) {
        this.variant = 2;
        this.rootView = rootView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.guideline = guideline;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.lineView = lineView;
    }

    /**
     * Variant 1: every field gets a widget of a different kind than its name suggests.
     */
    public ItemViewBinding(ConstraintLayout rootView, AppCompatImageButton titleText, ImageView timeText,
            FrameLayout subtitleText, ProgressBar contentLayout, RecyclerView guideline, EditText lineView) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.lineView = lineView;
    }
}
