/*
 * Feeds a GridView from a list of AppList entries, one TextView cell per app showing its name. The
 * position doubles as the item id. The list is kept by reference, so the count and cells always
 * reflect its current contents.
 */
package ind.ultrasoundscanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ind.ultrasoundscanner.R;
import ind.ultrasoundscanner.parser.AppList;

import java.util.ArrayList;

/**
 * Grid adapter of the exit screen: one cell an app, showing its name.
 */
public class AppListAdapterBack extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppList> appLists;

    public AppListAdapterBack(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
    }

    @Override
    public int getCount() {
        return appLists.size();
    }

    @Override
    public Object getItem(int position) {
        return appLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only its text is replaced; item_app must have a TextView
        // as its root, or the cast fails.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
        cell.setText(appLists.get(position).getAppName());
        return cell;
    }
}
