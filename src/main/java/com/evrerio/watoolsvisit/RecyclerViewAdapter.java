/*
 * Binds a mixed list to a RecyclerView in which every sixth position, starting at 0, shows a
 * prebuilt AdView and the others show a MenuItem quote with share, favorite and copy buttons.
 * getItemViewType picks the type from the position alone, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it from the same list slot. The caller's list must
 * therefore hold an AdView at each multiple of 6 and a MenuItem everywhere else, or the casts in
 * binding throw. Favorite state is read and written through DbTxtFav, both on bind and when the
 * heart button is tapped.
 */
package com.evrerio.watoolsvisit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.evrerio.watoolsvisit.quotetxtfile.ContactTxtFav;
import com.evrerio.watoolsvisit.quotetxtfile.DbTxtFav;

import java.util.List;

class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in both other callbacks; any other
     * value falls to the ad branch in each.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;
    private final Context context;
    /**
     * The caller's list reference is stored as is; its size is the item count, so ad slots count
     * as items too.
     */
    private final List<Object> recyclerViewItems;


    /*Constructor*/
    public RecyclerViewAdapter(Context context,List<Object> recyclerViewItems) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;

    }
    @Override
    public int getItemCount(){
        return recyclerViewItems.size();
    }
    @Override
    public int getItemViewType(int position) {

        // Only the position decides the type: 0, 6 and 12 give BANNER_AD_VIEW_TYPE, while 7 gives
        // 7 % 6 = 1 and so a menu item. The list content is never inspected here.
        switch (position % 6) {
            case 0:
                return BANNER_AD_VIEW_TYPE;
            default:
                return MENU_ITEM_VIEW_TYPE;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_items, parent, false);
                return new MenuItemViewHolder(menuItemLayoutView);
            case BANNER_AD_VIEW_TYPE:
                // fall through
            default:
                // Unknown view types also get the ad container, matching the default branch of
                // onBindViewHolder.
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(bannerLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
                final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
                // Only non-ad positions reach this cast, so the item here must be a MenuItem; its
                // quote is the text shown, shared, copied and stored.
                final String quote = ((MenuItem) recyclerViewItems.get(position)).getQuote();
                // The heart icon is set on every bind because a recycled holder still shows the
                // icon from the row it last displayed.
                if (!new DbTxtFav(context).isExists(quote)) {
                    menuItemHolder.W_fav.setImageResource(R.drawable.ic_favorite_empty);
                } else {
                    menuItemHolder.W_fav.setImageResource(R.drawable.ic_favorite_blan);
                }
                menuItemHolder.W_quote.setText(quote);
                // Listeners are replaced on every bind so the captured quote always matches
                // the position currently shown.
                menuItemHolder.W_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, quote);
                        context.startActivity(Intent.createChooser(intent, "Share using"));
                    }
                });
                menuItemHolder.W_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh DbTxtFav is made per tap and existence is rechecked, so a quote
                        // stored since the last bind is reported as already present instead of
                        // being added twice; a tap never removes a favorite.
                        DbTxtFav fav = new DbTxtFav(context);
                        if (!fav.isExists(quote)) {
                            // The second value handed to ContactTxtFav is the literal text "null",
                            // not a Java null.
                            fav.addQuote(new ContactTxtFav(quote, "null"));
                            menuItemHolder.W_fav.setImageResource(R.drawable.ic_favorite_blan);
                            Toast.makeText(context, "Added to favorite", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Already Exist", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                menuItemHolder.W_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                                .setPrimaryClip(ClipData.newPlainText("Status", quote));
                        Toast.makeText(context, "Copied Successfully", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case BANNER_AD_VIEW_TYPE:
                // fall through
            default:
                AdViewHolder bannerHolder = (AdViewHolder) holder;
                // Each AdView lives in the list itself, so the same ad instance is reattached
                // whenever its position is rebound.
                AdView adView = (AdView) recyclerViewItems.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;

                // The AdViewHolder recycled by the RecyclerView may be a different
                // instance than the one used previously for this position. Clear the
                // AdViewHolder of any subviews in case it has a different
                // AdView associated with it, and make sure the AdView for this position doesn't
                // already have a parent of a different recycled AdViewHolder.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // Add the banner ad to the ad view.
                adCardView.addView(adView);
                break;
        }
    }

    /**
     * Holds only the inflated container; the AdView is attached during binding, not here.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so each bind only sets text, icons and listeners.
         */
        private TextView W_quote;
        private FloatingActionButton W_fav,W_share,W_copy;

        MenuItemViewHolder(View view) {
            super(view);

            W_quote = view.findViewById(R.id.textquote);
            W_share = view.findViewById(R.id.share_imf_nowefe);
            W_fav = view.findViewById(R.id.fave_as_wadd);
            W_copy = view.findViewById(R.id.copuu_as_walnow);

        }
    }


}
