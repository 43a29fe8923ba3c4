/*
 * List adapter for exam papers that switches between two modes based on whether the last paper has
 * a score. If that score is empty, the activity is unfinished and a single row names the first
 * paper with no score. Otherwise every paper gets its own row. Each row also shows a status line
 * saying whether levels remain or the activity has been cleared.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.bean.PaperBean;
import com.talvedex.android.ui.R;

import java.util.ArrayList;

public class PaperAdapter extends BaseAdapter{
	
    ArrayList<PaperBean> papers;
	
	LayoutInflater inflater;

	class PaperViewHolder
	{
		TextView header;
		TextView type;
		TextView score;
	}
	
	public PaperAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
	}
	
	public void setPapers(ArrayList<PaperBean> papers)
	{
		this.papers = papers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		boolean gate = true;
		if(papers != null)
		{
			// Only the last element's score decides the mode. With scores blank, filled, blank, a
			// list of three shows one row; with all three filled it shows three rows. An empty
			// non-null list gives index -1, which ArrayList.get rejects with an exception.
			int i = papers.size()-1;
			gate = TextUtils.isEmpty(papers.get(i).getSCORE());
		}
		if(gate) //关卡信息
		{
			count = papers == null ? 0 : 1 ;
		}else //大题信息
		{
			count = papers == null ? 0 : papers.size();
		}
		return  count;
	}

	@Override
	public Object getItem(int position) {
		return papers == null ? null : papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaperViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exams_item, parent, false);
			holder = new PaperViewHolder();
			holder.type = (TextView) convertView.findViewById(R.id.exam_item_type);
			holder.score = (TextView) convertView.findViewById(R.id.exam_item_score);
			convertView.setTag(holder);
		} else {
			holder = (PaperViewHolder) convertView.getTag();
		}
		
		boolean gate = true;
		if(papers != null)
		{
			int i = papers.size()-1;
			gate = TextUtils.isEmpty(papers.get(i).getSCORE());
		}
		if(gate)//关卡信息
		{
			int i = 0;
			// Position is ignored in this mode because only one row exists. The loop stops at the
			// first paper with an empty score, and since the last paper's score is empty here, one
			// is always found.
			for(i=0;i<papers.size();i++){//找到第一个未完成的关卡
				if(TextUtils.isEmpty(papers.get(i).getSCORE())){
					holder.type.setText("【"+papers.get(i).getACCOUNT_NAME()+"】"+papers.get(i).getEXAMINATION_PAPER_NAME());
					break;
				}
			}
		}else//关卡完成；全部是大题信息传过来的，位置即真实位置。
		{														
			holder.type.setText("【"+papers.get(position).getACCOUNT_NAME()+"】"+papers.get(position).getEXAMINATION_PAPER_NAME());
		}
		
		String score = papers.get(0).getSCORE();
		gate = false;
		if(papers != null)
		{
			int i = papers.size()-1;
			gate = TextUtils.isEmpty(papers.get(i).getSCORE());
		}
		// The status text uses the same last-paper test as the mode choice, so it always agrees
		// with how many rows are shown.
		if(gate) //关卡未完成
		{
			holder.score.setVisibility(View.VISIBLE);
			holder.score.setText("(还有没闯完的关卡)");
		}else  //关卡完成
		{
			holder.score.setVisibility(View.VISIBLE);
			holder.score.setText("(答题活动已通关)");
		}
		
		return convertView;
	}
}
