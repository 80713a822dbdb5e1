/*
 * Shows one category's items in a RecyclerView, loaded from the database either as the full title
 * list or as search results, optionally limited to favorites. The category key arrives as the TYPE
 * argument and the favorites switch as ISFAVTAB; both feed the DBAdapter queries, and TYPE also
 * goes to SctIndxr_HekmatAdapter. Each rfrsh call opens the database, queries, closes it, replaces
 * the adapter and then toggles the empty-list message. onCreateView loads the unfiltered list, and
 * onResume reloads only the favorites tab.
 */
package ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.nahjolbalaghe_full.ListActivity;
import ir.pelrotro.nahjolbalaghe_full.R;
import ir.pelrotro.nahjolbalaghe_full.other.ArabicDiacritics;
import ir.pelrotro.nahjolbalaghe_full.other.DBAdapter;
import ir.pelrotro.nahjolbalaghe_full.other.Extra;

import java.util.List;

public class MyListFragment extends Fragment {
    private RecyclerView listView;
    private String TYPE;
    private SctIndxr_HekmatAdapter adapter;
    private DBAdapter db;
    private List<Sh_Hekmat> AllHkmts;
    private String LANG_TITLE;
    private boolean finished=true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LANG_TITLE =Extra.getLangTitle(getContext());
        db = new DBAdapter(getActivity());
        View v = inflater.inflate(R.layout.fragment_list, container, false);// Initiate the listview
        listView = v.findViewById(R.id.listView);
        // getArguments() must be non-null and carry TYPE; without arguments this line and the
        // later ISFAVTAB reads throw NullPointerException.
        TYPE=getArguments().getString("TYPE");

        // getView() is still null while onCreateView runs, so this call sets the adapter and then
        // returns false at the empty-list step.
        rfrsh("");

        TextView NoItmTxt = v.findViewById(R.id.noItmTxt);
        NoItmTxt.setText(LANG_TITLE.equals("en_title")?
                "No items to display":LANG_TITLE.equals("ar_title")?"لا توجد عناصر لعرضها":"موردی برای نمایش وجود ندارد.");

        return v;
    }
    /**
     * Returns true once the list and the empty message are updated, and false if any step throws
     * NullPointerException. A blank or whitespace-only query loads every title in the current
     * language, while any other text goes to db.Search with the favorites flag passed as 1 or 0.
     */
    public boolean rfrsh(String srchQ){
        try {
            db.open();
            if (srchQ.trim().length() == 0) {
                if (getArguments().getBoolean("ISFAVTAB")) //Favorites tab
                    AllHkmts = db.getFavTitleItms(LANG_TITLE, TYPE);
                else
                    AllHkmts = db.getTitleItms(LANG_TITLE, TYPE);
            }else {
                int favFlag= getArguments().getBoolean("ISFAVTAB")?1:0;
                AllHkmts = db.Search(srchQ, favFlag, TYPE);
            }

            db.close();

            // Search rows carry all three titles, so the adapter picks the chosen language's.
            adapter = new SctIndxr_HekmatAdapter(getActivity(), AllHkmts , srchQ.trim().length() != 0, TYPE);
            listView.setAdapter(adapter);//Setting custom adapter for the list

            getView().findViewById(R.id.noItm).setVisibility(adapter.getItemCount()==0?View.VISIBLE:View.GONE);

            return true;
        }catch (NullPointerException e){
            return false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Only the favorites tab reloads on resume, so items unfavorited elsewhere drop out; an
        // open search in ListActivity is reapplied, normalized as when it was typed, instead of
        // showing the full list.
        if (getArguments().getBoolean("ISFAVTAB")) //Favorites tab
        {
            if(getActivity() instanceof ListActivity && ((ListActivity) getActivity()).RsumeFavFrgChkSrchOpen())
                rfrsh(new ArabicDiacritics(((ListActivity) getActivity()).getSrchTxtForRsumeFavFrg()).getOutput());
            else
                rfrsh("");
        }
    }
}
