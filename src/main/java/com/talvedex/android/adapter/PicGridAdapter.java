/*
 * Supplies grid cells that each show a card thumbnail, loaded by ImageLoader from the card server
 * path joined with the card's thumbnail URL. It has adapter-style methods but no adapter
 * superclass, so callers invoke it directly. setCards must be called before getCount, because
 * getCount reads the list without a null check.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.CardBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ImageUtils2;

import java.util.List;

public class PicGridAdapter {
    private List<CardBean> cards;
    private LayoutInflater inflater;

    public PicGridAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    public void setCards(List<CardBean> cards)
    {
        this.cards = cards;
    }

    public int getCount() {
        return cards.size();
    }

    public Object getItem(int position) {
        // A position at or past the end of the list returns null instead of throwing.
        return position < cards.size() ? cards.get(position) : null;
    }

    public long getItemId(int position) {
        return position < cards.size() ? position : null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        // Cells are inflated once and their ImageView is cached in a tag holder, so recycled cells
        // skip findViewById.
        if (convertView == null) {
            holder = new PicViewHolder();
            convertView = inflater.inflate(R.layout.pic_gridview_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder)convertView.getTag();
        }

        // An out-of-range position leaves whatever image the recycled cell already shows.
        if(position < cards.size())
        {
            ImageLoader.getInstance().displayImage("http://card.example/card/" + cards.get(position).getThumbUrl(), holder.image, ImageUtils2.getOptions());
        }

        return convertView;
    }

    private class PicViewHolder
    {
        ImageView image;
    }
}
