/*
 * Binds Sh_Hekmat rows into a RecyclerView list, where the row with id -131272 is drawn from a
 * separate description layout and ignores taps. Other rows show a title, a number label from
 * Extra.IdHekmatToTitle and a randomly chosen flower image, and a tap opens AboutActivity with the
 * row's id and category. The category normally comes from TYPE, but in a T_LAST_SEEN list each row
 * carries its own category in its extera field. The IsInSearch flag decides which title getter is
 * read.
 */
package ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.nahjolbalaghe_full.Act_dtl.AboutActivity;
import ir.pelrotro.nahjolbalaghe_full.R;
import ir.pelrotro.nahjolbalaghe_full.other.Extra;

import java.util.List;
import java.util.Random;

public class SctIndxr_HekmatAdapter extends RecyclerView.Adapter<SctIndxr_HekmatAdapter.MyViewHolder> {
    private List<Sh_Hekmat> items;
    private Context context ;
    private boolean IsInSearch=false;
    private Random random;
    private String TYPE;

    public SctIndxr_HekmatAdapter(Context context, List<Sh_Hekmat> items,boolean IsInSearch, String TYPE) {
        this.IsInSearch = IsInSearch;
        this.context = context;
        this.items = items;
        // One generator per adapter, reused across every bind.
        random = new Random();
        this.TYPE= TYPE;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v ;
        if (viewType == 0) // This will be the description view
        {
            v = LayoutInflater.from(context).inflate(R.layout.hkmt_itm_desc, parent, false);
        }
        else //The remaining views: normal ones
        {
            v = LayoutInflater.from(context).inflate(R.layout.hkmt_itm, parent, false);
        }
        return new MyViewHolder(v);
    }
    @Override
    public int getItemViewType(int position) {
        // View type 0 marks the row with id -131272 and 1 marks every other row;
        // onCreateViewHolder picks the layout from this value.
        return items.get(position).getId()==-131272 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Sh_Hekmat sh = items.get(position);
        // The language is read on each bind from the holder's context rather than stored in the
        // adapter.
        String langTitle = Extra.getLangTitle(holder.itemView.getContext());
        // In search the EN title is shown as stored and the AR or FA title goes through
        // Extra.changeNumber; outside search only the FA title is read, whatever the language.
        if (IsInSearch) {
            if (langTitle.equals("en_title"))
                holder.txt.setText(sh.getEN_title());
            else if (langTitle.equals("ar_title"))
                holder.txt.setText(Extra.changeNumber(sh.getAR_title()));
            else
                holder.txt.setText(Extra.changeNumber(sh.getFA_title()));
        }
        else
            holder.txt.setText(Extra.changeNumber(sh.getFA_title()));

        if (sh.getId()!=-131272) //If not the description item
        {
            holder.txt.setSelected(true);
            // Only English replaces the number label's typeface, and it loads the asset font anew
            // on every bind.
            if (langTitle.equals("en_title"))
                holder.itm_number.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/IRANSansLight.ttf"));
            // For a T_LAST_SEEN list the row's own category from extera is passed instead of the
            // list's TYPE, matching the extra that the click handler puts in the intent.
            holder.itm_number.setText( Extra.IdHekmatToTitle(sh.getId(), langTitle, TYPE.equals("T_LAST_SEEN") ? sh.getextera() : TYPE));
            // nextInt(20) yields 0 to 19, one case a flower; the image is chosen anew on every
            // bind, so it can change as rows scroll back into view.
            switch (random.nextInt(20)){
                case 0: holder.img.setImageResource(R.mipmap.f_a); break;
                case 1: holder.img.setImageResource(R.mipmap.f_b); break;
                case 2: holder.img.setImageResource(R.mipmap.f_c); break;
                case 3: holder.img.setImageResource(R.mipmap.f_d); break;
                case 4: holder.img.setImageResource(R.mipmap.f_e); break;
                case 5: holder.img.setImageResource(R.mipmap.f_f); break;
                case 6: holder.img.setImageResource(R.mipmap.f_g); break;
                case 7: holder.img.setImageResource(R.mipmap.f_h); break;
                case 8: holder.img.setImageResource(R.mipmap.f_i); break;
                case 9: holder.img.setImageResource(R.mipmap.f_j); break;
                case 10: holder.img.setImageResource(R.mipmap.f_k); break;
                case 11: holder.img.setImageResource(R.mipmap.f_l); break;
                case 12: holder.img.setImageResource(R.mipmap.f_m); break;
                case 13: holder.img.setImageResource(R.mipmap.f_n); break;
                case 14: holder.img.setImageResource(R.mipmap.f_o); break;
                case 15: holder.img.setImageResource(R.mipmap.f_p); break;
                case 16: holder.img.setImageResource(R.mipmap.f_q); break;
                case 17: holder.img.setImageResource(R.mipmap.f_r); break;
                case 18: holder.img.setImageResource(R.mipmap.f_s); break;
                case 19: holder.img.setImageResource(R.mipmap.f_t); break;
            }
        }
    }
    @Override
    public int getItemCount() {
        // items must be non-null; unlike CardsAdapter there is no null check here.
        return items.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView img;
        TextView itm_number;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.itm_title);
            itm_number = itemView.findViewById(R.id.itm_number);
            img = itemView.findViewById(R.id.itm_flower);
            // One listener per holder reads the holder's current adapter position at tap time, so
            // it stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=getAdapterPosition();
                    // NO_POSITION occurs while the holder is not tied to a row, for example during
                    // removal, and the tap is then ignored.
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    Sh_Hekmat Item=items.get(position);
                    if (Item.getId()!=-131272) //For any item except the description item...
                    {
                        Intent intent = new Intent(view.getContext(), AboutActivity.class);
                        intent.putExtra("hekmat_id", Item.getId());
                        intent.putExtra("TYPE", TYPE.equals("T_LAST_SEEN") ? Item.getextera() : TYPE);
                        view.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
