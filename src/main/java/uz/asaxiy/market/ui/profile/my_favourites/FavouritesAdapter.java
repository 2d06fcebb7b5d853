/*
 * Declares an empty RecyclerView adapter for favourites with no members of its own.
 */
package uz.asaxiy.market.ui.profile.my_favourites;

import androidx.recyclerview.widget.RecyclerView;

public final class FavouritesAdapter extends RecyclerView.Adapter<Object> {
}
