// Stand-in for the B4A runtime's ListView (no registry serves it): items of two lines and a bitmap,
// each row built from the one item layout that all items share; a click on an item raises
// eventName_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final TwoLinesAndBitmapLayout layout = new TwoLinesAndBitmapLayout();
    private final ArrayList<Object[]> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[3];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] item = items.get(position);
            AbsoluteLayout row = new AbsoluteLayout(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, layout.getItemHeight()));
            addLabel(row, layout.Label, item[0]);
            addLabel(row, layout.SecondLabel, item[1]);
            ImageView image = new ImageView(parent.getContext());
            image.setImageBitmap((Bitmap) item[2]);
            row.addView(image, place(layout.ImageView));
            return row;
        }
    };

    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
        public final ImageViewWrapper ImageView = new ImageViewWrapper();
        private int itemHeight;

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, "", new ListView(ba.context));
        layout.Label.Initialize(ba, "");
        layout.SecondLabel.Initialize(ba, "");
        layout.ImageView.Initialize(ba, "");
        layout.itemHeight = Common.DipToCurrent(64);
        layout.Label.SetLayout(0, 0, AbsoluteLayout.LayoutParams.MATCH_PARENT, layout.itemHeight);
        layout.SecondLabel.SetLayout(0, layout.itemHeight / 2, AbsoluteLayout.LayoutParams.MATCH_PARENT, layout.itemHeight / 2);
        view.setAdapter(adapter);
        // Only ItemClick is raised in this stub; B4A's ListView also raises ItemLongClick on a
        // long press.
        view.setOnItemClickListener((parent, v, position, id) ->
                ba.raiseEvent(view, eventName.toLowerCase() + "_itemclick", position, adapter.getItem(position)));
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return layout;
    }

    public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
        items.add(new Object[] {text1, text2, bitmap, value});
        adapter.notifyDataSetChanged();
    }

    public void SetSelection(int position) {
        view.setSelection(position);
    }

    public void setScrollingBackgroundColor(int color) {
        view.setCacheColorHint(color);
    }

    private static AbsoluteLayout.LayoutParams place(ViewWrapper<?> template) {
        return new AbsoluteLayout.LayoutParams(template.getWidth(), template.getHeight(), template.getLeft(), template.getTop());
    }

    private static void addLabel(AbsoluteLayout row, LabelWrapper template, Object text) {
        TextView from = template.getObject(), label = new TextView(row.getContext());
        label.setText(String.valueOf(text));
        label.setTextColor(from.getTextColors());
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
        label.setGravity(from.getGravity());
        label.setVisibility(from.getVisibility());
        row.addView(label, place(template));
    }
}
