/*
 * Shows one card at a time (its image, Chinese and English names, an optional video and sounds)
 * above a horizontal strip of cards. The card list and start index arrive as intent extras.
 * initData fetches the page after the last card, and CardListTask appends it to modelList for the
 * strip adapter. initPic resets display and playback for a card, onClick swaps between the image,
 * a text background panel and the video, and playSound drives one shared MediaPlayer that is
 * released in onDestroy.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.PicGridAdapter;
import com.talvedex.android.bean.CardBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnimationUtils2;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.views.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class PicActivity extends BaseActivity implements View.OnClickListener {
    @AnnotationView(id=R.id.pic_tv_cn_name) private TextView picCnName;
    @AnnotationView(id=R.id.pic_tv_en_name) private TextView picEnName;
    @AnnotationView(id = R.id.ll_cn_en_name,click = "onClick") private LinearLayout cn_en_name;
    @AnnotationView(id=R.id.pic_ll_bg) RelativeLayout ll_bg;
    @AnnotationView(id=R.id.pic_imgv_video,click="onClick") ImageView videoBt;
    @AnnotationView(id=R.id.pic_iv_image,click="onClick") ImageView iv;
    @AnnotationView(id=R.id.pic_vv_video) VideoView vv;

    @AnnotationView(id=R.id.tv_bg_chinese) private TextView bgName;
    @AnnotationView(id=R.id.tv_bg_english) private TextView bgEnglish;
    @AnnotationView(id=R.id.tv_bg_expand) private TextView bgExpand;
    private MyHorizontalScrollView mHorizontalScrollView;
    /**
     * flagBg is true while the background panel replaces the image; flagVoice allows a new sound
     * only when true; flagMoviePlay lets the video start once until initPic resets it.
     */
    Boolean flagBg = false, flagMovie = false;
    Boolean flagVoice=true,flagMoviePlay=true;
    private List<CardBean> cardList;
    List<CardBean> modelList;
    private MediaPlayer mPlayer;
    private PicGridAdapter mAdapter;
    private int pos;
    CardBean card;
    /**
     * Paging state for CardListTask: "first" for the initial page, then "two" and "three" for
     * later ones.
     */
    String next = "first";
    private com.google.gson.Gson gson;
    @SuppressLint("HandlerLeak")
    Handler handler = new PicBlurHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getIntent().getExtras();
        // "data2" is the start index and "data1" the full list; cardList.get(pos) throws for an
        // index out of range, so past onCreate modelList holds at least the card at pos.
        pos=bundle.getInt("data2");
        cardList= (List<CardBean>) bundle.getSerializable("data1");
        // subList is a view over cardList, so cards added through modelList also go into cardList.
        modelList=cardList.subList(pos, cardList.size());
        mPlayer=new MediaPlayer();
        card=cardList.get(pos);
        gson = new com.google.gson.Gson();
        setBaseContent(R.layout.activity_pic);
    }

    @SuppressLint("ResourceAsColor") @Override
    public void initViews() {
        setupHeadbar(R.drawable.btn_head_left_black, mBaseSpUtils.getString(""), 0);
        setupHeadColor(R.color.white, R.color.pic_title_text_color);
        mHorizontalScrollView=(MyHorizontalScrollView)findViewById(R.id.id_horizontalScrollView);
        mAdapter=new PicGridAdapter(this);
        initPic(card);
        mHorizontalScrollView.setOnItemClickListener(new PicItemClickListener(this));
        mHorizontalScrollView.setOnScrollListener(new PicScrollListener(this));
    }

    /**
     * Resets for a newly shown card: the image is shown, the video hidden and stopped, the sound
     * stopped and both flags re-armed; the video button is enabled only when the card has a video
     * URL.
     */
    final void initPic(CardBean item) {
        iv.setVisibility(View.VISIBLE);
        vv.setVisibility(View.GONE);
        mPlayer.stop();
        flagVoice=true;
        vv.stopPlayback();
        iv.setFocusable(true);
        iv.setEnabled(true);
        
        flagMoviePlay=true;
		ImageLoader.getInstance().displayImage("http://cards.example/cards/" + item.getImgUrl(), iv, ImageUtils2.getDisplayOptions());
        picCnName.setText(item.getCnName());
		picEnName.setText(item.getEnName());
        if(!TextUtils.isEmpty(item.getVideoUrl())){
            videoBt.setBackgroundResource(R.drawable.pic_movie_ok);
            videoBt.setEnabled(true);
        }else{
            videoBt.setBackgroundResource(R.drawable.pic_movie_off);
            videoBt.setEnabled(false);
        }
    }

    @Override
    public void initData() {
    	// Requests the page after the last card in modelList, keyed by its category code and
    	// creation time, with 30 cards and direction "N"; e.g. with 4 cards in modelList the keys
    	// come from index 3.
    	String url = "?categoryCode=" + modelList.get(modelList.size()-1).getCategoryCode() +
    			 "&createTime=" + modelList.get(modelList.size()-1).getCreateTime() +
   				 "&pageSize=" + 30 + "&direction=" + "N";

    		String picListPageUrl = "http://cards.example/cards/card/getShowCardListToInterface.action" + url;
    		new CardListTask().execute(picListPageUrl);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
		case R.id.btn_basehead_head_left:// 返回
		    // Both players stop before leaving, so playback does not go on behind the previous
		    // screen.
		    mPlayer.stop();
		    vv.stopPlayback();
		    onBackPressed();
			break;
        case R.id.pic_imgv_video://视频事件
           // With flagMoviePlay cleared, later taps are ignored; the button and image are
           // disabled, any sound is stopped and the background panel hidden before the video
           // starts.
           if(flagMoviePlay){
        	   flagMoviePlay=false;
        	   mPlayer.stop();
        	   flagVoice=true;
        	   videoBt.setEnabled(false);
               flagMovie = true;
               flagBg=false;
               iv.setEnabled(false);
               vv.setVisibility(View.VISIBLE);
               ll_bg.setVisibility(View.GONE);
               AnimationUtils2.scaleOutView(ll_bg);
               AnimationUtils2.scaleOutAndShow(iv, vv, 1);
            Uri video = Uri.parse("http://cards.example/cards/" + card.getVideoUrl());
            vv.setVideoURI(video);
            vv.start();
            vv.requestFocus();
            vv.setOnCompletionListener(new PicVideoCompletionListener(this));
           }
            break;
        case R.id.ll_cn_en_name://声音事件
            // Plays the Chinese-name sound only while flagVoice is set and the card has such a
            // sound.
            if (flagVoice && !TextUtils.isEmpty(card.getCnSound())) {
                playSound(card.getCnSound());
            }
            break;
        case R.id.pic_iv_image://图片事件
            // Text size drops by 10 per character from 110; e.g. a three-character name gives 80.
            bgName.setTextSize(110-card.getCnName().length()*10);
            bgName.setText(card.getCnName());
            bgEnglish.setText(card.getEnName());
            bgExpand.setText(card.getExpand());
            // The first tap swaps the image for the background panel and plays the image sound
            // after stopping any current one; the next tap swaps back.
            if(!flagBg){
                AnimationUtils2.swapViewsByScale(iv,ll_bg);
                flagBg=true;
                mPlayer.stop();
                flagVoice=true;
                if (!TextUtils.isEmpty(card.getImgSound())) {
                    playSound(card.getImgSound());
                }
            }else{
                AnimationUtils2.scaleOutAndShow(ll_bg, iv, 1);
                flagBg=false;
            }
        default:
            break;
		}
    }
    /**
     * 加载声音
     * @param imgSound
     */
    private void playSound(String imgSound){
        // Cleared before playback so repeat taps do nothing; initPic and the image and video
        // branches of onClick set it again.
        flagVoice=false;
        try {
            // reset returns the player to idle so a new data source can be set whatever it played
            // before; prepareAsync with the prepared listener starts playback once the remote file
            // is ready, without blocking the UI thread. Errors are only printed.
            mPlayer.reset();
            mPlayer.setDataSource("http://cards.example/cards/" + imgSound);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new PicVoiceCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    class CardListTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
        	HttpUtil httpUtil=new HttpUtil();
        	String result =httpUtil.get(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
        	
        	// A null or empty body yields an empty list, so the adapter is still set.
        	ArrayList<CardBean> beans = new ArrayList<CardBean>();
            if(result!=null&&!"".equals(result)){
            	beans = gson.fromJson(result, new PicListTypeToken(this).getType());
            }
            // The first page is appended to modelList. Later pages first cut modelList to its last
            // six cards and then append, e.g. 36 cards keep indices 30 to 35, so the strip then
            // holds six earlier cards plus the new page.
            if(next.equals("first")){
            	modelList.addAll(beans);
            	 mAdapter.setCards(modelList);
            	 mHorizontalScrollView.setAdapter(mAdapter);
            	 next="two";
            }else{
            	modelList = modelList.subList(modelList.size()-6, modelList.size());
            	modelList.addAll(beans);
            	 mAdapter.setCards(modelList);
            	 mHorizontalScrollView.setAdapter(mAdapter);
            	 next="three";
            }
        	
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String fragName = this.getClass().getSimpleName();
        MAgent.onResume(this, fragName + "Url", null, fragName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared MediaPlayer after super.onDestroy; it cannot be used afterwards.
        mPlayer.release();
    }
}
