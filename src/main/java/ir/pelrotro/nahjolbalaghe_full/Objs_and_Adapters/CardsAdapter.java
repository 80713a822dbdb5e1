/*
 * Shows a list of HTML-formatted strings as cards in a RecyclerView, one card per string. Every
 * card's text view gets the same text size, given once to the constructor, plus fixed padding and
 * black text, while binding only sets the parsed HTML for the position.
 */
package ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.nahjolbalaghe_full.R;

import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder>{
    private List<String> itemList;
    int TxtSize=0;
    public CardsAdapter(List<String> itemList , int txtSize) {
        this.itemList = itemList;
        this.TxtSize=txtSize;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return (null != itemList ? itemList.size() : 0);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.carditm, viewGroup, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.item.setText(Html.fromHtml(itemList.get(i)));
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item;
        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.cnt);
            // Styling happens once per holder, not per bind, using the TxtSize the adapter held
            // when the holder was created.
            item.setTextSize(TxtSize);
            item.setPadding(15,0,15,0);
            item.setTextColor(Color.BLACK);
        }
    }
}
