/*
 * Holds one database item: its id, content and title in three language slots, tagged content
 * variants, three further strings, a favorite flag, and an extra string that the list screens use
 * as a category. It can be written to and read from a Parcel; writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The title setters take the item
 * category and, for T_SERMON, strip numbered heading words before storing, while the title getters
 * return the stored value trimmed.
 */
package ir.pelrotro.nahjolbalaghe_full.Objs_and_Adapters;

import android.os.Parcel;
import android.os.Parcelable;

public class Sh_Hekmat implements Parcelable {
    private int id;
    private String ar_cnt;
    private String fa_cnt;
    private String en_cnt;
    private String zendegi;
    private String ax_joziat;
    private String ax_item;
    private String fa_title;
    private String ar_title;
    private String en_title;
    private int fav;
    private String ar_cnt_wtag;
    private String fa_cnt_wtag;
    private String en_cnt_wtag;
    private String extera;

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Sh_Hekmat> CREATOR = new Parcelable.Creator<Sh_Hekmat>() {
        public Sh_Hekmat createFromParcel(Parcel in) {
            return new Sh_Hekmat(in);
        }
        public Sh_Hekmat[] newArray(int size) {
            return new Sh_Hekmat[size];
        }
    };
    public Sh_Hekmat(){
    }
    // Reads the object back from a parcel, in writeToParcel's order
    public Sh_Hekmat(Parcel in) {
        id = in.readInt();
        fa_title = in.readString();
        ar_cnt = in.readString();
        fa_cnt = in.readString();
        ar_title = in.readString();
        en_title= in.readString();
        zendegi= in.readString();
        en_cnt= in.readString();
        fav= in.readInt();
        ax_joziat= in.readString();
        ax_item= in.readString();
        extera = in.readString();
        ar_cnt_wtag=in.readString();
        fa_cnt_wtag=in.readString();
        en_cnt_wtag=in.readString();
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getAR_cnt() {
        return ar_cnt;
    }
    public void setAR_cnt(String cnt) {
        this.ar_cnt = cnt;
    }
    public String getFA_cnt() {
        return fa_cnt;
    }
    public void setFA_cnt(String cnt) {
        this.fa_cnt = cnt;
    }
    public String getEN_cnt() {
        return en_cnt;
    }
    public void setEN_cnt(String cnt) {this.en_cnt = cnt;}
    public String getextera() {
        return extera;
    }
    public void setextera(String cnt) {this.extera = cnt;}
    public int getfav() {
        return fav;
    }
    public void setfav(int cnt) {this.fav = cnt;}
    public String getFA_title() {
        // trim() throws NullPointerException if the title was never set, and the same holds for
        // the AR and EN getters.
        return fa_title.trim();
    }
    public void setFA_title(String title, String TYPE) {
        // Each of the three patterns matches its word plus a space and 1 to 5 ASCII digits,
        // anywhere in the title. For example "SERMON 12 Title" becomes " Title", which getFA_title
        // returns as "Title", while "SERMON 123456" loses only "SERMON 12345" and leaves "6".
        if(TYPE.equals("T_SERMON"))
            title = title.replaceAll("خطبة [0-9]{1,5}","").replaceAll("خطبه [0-9]{1,5}","").replaceAll("SERMON [0-9]{1,5}","");
        this.fa_title=title;
    }
    public String getAR_title() {
        return ar_title.trim();
    }
    public void setAR_title(String title, String TYPE) {
        // Only the two Arabic-script patterns are removed here; the FA and EN setters also remove
        // the English one.
        if(TYPE.equals("T_SERMON"))
            title = title.replaceAll("خطبة [0-9]{1,5}","").replaceAll("خطبه [0-9]{1,5}","");
        this.ar_title = title;
    }
    public String getEN_title() {
        return en_title.trim();
    }
    public void setEN_title(String title, String TYPE) {
        if(TYPE.equals("T_SERMON"))
            title = title.replaceAll("SERMON [0-9]{1,5}","");
        this.en_title=title;
    }
    public String getzendegi() {
        return zendegi;
    }
    public void setzendegi(String cnt) {
        this.zendegi = cnt;
    }
    public String getax_joziat() {
        return ax_joziat;
    }
    public void setax_joziat(String cnt) {
        this.ax_joziat = cnt;
    }
    public String getax_item() {
        return ax_item;
    }
    public void setax_item(String cnt) {
        this.ax_item = cnt;
    }

    @Override
    public String toString() {
        // Returns the stored FA title untrimmed, unlike getFA_title, and returns null if it was
        // never set.
        return fa_title;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order must match Sh_Hekmat(Parcel) field for field; a new field has to be added at
        // the same position in both, or every later field is read into the wrong slot.
        dest.writeInt(id);
        dest.writeString(fa_title);
        dest.writeString(ar_cnt);
        dest.writeString(fa_cnt);
        dest.writeString(ar_title);
        dest.writeString(en_title);
        dest.writeString(zendegi);
        dest.writeString(en_cnt);
        dest.writeInt(fav);
        dest.writeString(ax_joziat);
        dest.writeString(ax_item);
        dest.writeString(extera);
        dest.writeString(ar_cnt_wtag);
        dest.writeString(fa_cnt_wtag);
        dest.writeString(en_cnt_wtag);
    }

    public String getAr_cnt_wtag() {
        return ar_cnt_wtag;
    }

    public void setAr_cnt_wtag(String ar_cnt_wtag) {
        this.ar_cnt_wtag = ar_cnt_wtag;
    }

    public String getFa_cnt_wtag() {
        return fa_cnt_wtag;
    }

    public void setFa_cnt_wtag(String fa_cnt_wtag) {
        this.fa_cnt_wtag = fa_cnt_wtag;
    }

    public String getEn_cnt_wtag() {
        return en_cnt_wtag;
    }

    public void setEn_cnt_wtag(String en_cnt_wtag) {
        this.en_cnt_wtag = en_cnt_wtag;
    }
}
