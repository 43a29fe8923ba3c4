/*
 * Shows the card set passed in the "data1" extra one card at a time: the picture, the Chinese and
 * English names, a flip to a back side with text, a spoken name and an optional video. The first
 * card shows at start, and PicFreeItemClickListener and PicFreeScrollListener on the horizontal
 * strip pick others, with initPic resetting the views for each. The flags flagBg, flagMovie,
 * flagVoice and flagMoviePlay carry state between onClick, playSound, the completion listeners and
 * PicFreeHandler. One MediaPlayer serves every sound until onDestroy releases it.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.belratix.android.MAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.adapter.PicGridAdapter;
import com.talvedex.android.bean.CardBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnimationUtils2;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.views.MyHorizontalScrollView;

import java.util.List;

/**
 * 免费卡片：the free card set ("data1") shown like PicActivity, card by card with picture, sound
 * and video, without paging more cards from the server.
 */
public class PicFreeActivity extends BaseActivity {

	/**
	 * A card's image, sound and video paths are relative, and each is joined to this host.
	 */
	private static final String CARD_HOST = "http://cards.example/cards/";

	@AnnotationView(id = R.id.pic_tv_cn_name)
	private TextView picCnName;
	@AnnotationView(id = R.id.pic_tv_en_name)
	private TextView picEnName;
	@AnnotationView(id = R.id.ll_cn_en_name, click = "onClick")
	private LinearLayout cnEnName;
	@AnnotationView(id = R.id.pic_ll_bg)
	RelativeLayout ll_bg;
	@AnnotationView(id = R.id.pic_imgv_video, click = "onClick")
	ImageView videoBt;
	@AnnotationView(id = R.id.pic_iv_image, click = "onClick")
	ImageView iv;
	@AnnotationView(id = R.id.pic_vv_video)
	VideoView vv;
	@AnnotationView(id = R.id.tv_bg_chinese)
	private TextView bgName;
	@AnnotationView(id = R.id.tv_bg_english)
	private TextView bgEnglish;
	@AnnotationView(id = R.id.tv_bg_expand)
	private TextView bgExpand;
	private MyHorizontalScrollView mHorizontalScrollView;
	// flagBg: the back text is showing; flagMovie: the video is showing
	boolean flagBg = false, flagMovie = false;
	// flagVoice: no sound is playing; flagMoviePlay: the video may be started
	boolean flagVoice = true, flagMoviePlay = true;
	List<CardBean> modelList;
	CardBean card;
	private MediaPlayer mPlayer;
	@SuppressLint("HandlerLeak")
	Handler handler = new PicFreeHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must hold a non-empty list; an empty one makes get(0) throw before the layout
		// is set.
		modelList = (List<CardBean>) getIntent().getExtras().getSerializable("data1");
		card = modelList.get(0);
		// initPic stops this player, so the player must exist before initViews runs.
		mPlayer = new MediaPlayer();
		setBaseContent(R.layout.activity_pic);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, R.string.tv_lookpic_title, 0);
		setupHeadColor(R.color.white, R.color.pic_title_text_color);
		mHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.id_horizontalScrollView);
		initPic(card);
		mHorizontalScrollView.setOnItemClickListener(new PicFreeItemClickListener(this));
		mHorizontalScrollView.setOnScrollListener(new PicFreeScrollListener(this));
	}

	@Override
	public void initData() {
		PicGridAdapter adapter = new PicGridAdapter(this);
		adapter.setCards(modelList);
		mHorizontalScrollView.setAdapter(adapter);
	}

	/**
	 * Shows a card: stops the previous card's sound and video first.
	 */
	final void initPic(CardBean item) {
		iv.setVisibility(View.VISIBLE);
		vv.setVisibility(View.GONE);
		// Stopping the player and video and setting flagVoice and flagMoviePlay back to true lets
		// the new card's sound and video start, even if the previous card's were running.
		mPlayer.stop();
		flagVoice = true;
		vv.stopPlayback();
		iv.setEnabled(true);
		flagMoviePlay = true;
		ImageLoader.getInstance().displayImage(CARD_HOST + item.getImgUrl(), iv, ImageUtils2.getDisplayOptions());
		picCnName.setText(item.getCnName());
		picEnName.setText(item.getEnName());
		// A card with no video path gets the off picture and a disabled button, so the video case
		// in onClick does not fire for it.
		if (!TextUtils.isEmpty(item.getVideoUrl())) {
			videoBt.setBackgroundResource(R.drawable.pic_movie_ok);
			videoBt.setEnabled(true);
		} else {
			videoBt.setBackgroundResource(R.drawable.pic_movie_off);
			videoBt.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The sound and video are stopped first so neither keeps playing after the screen closes.
		case R.id.btn_basehead_head_left:// 返回
			mPlayer.stop();
			vv.stopPlayback();
			onBackPressed();
			break;
		case R.id.pic_imgv_video:// 视频
			// flagMoviePlay blocks a second start while a video is up; initPic sets it back to
			// true.
			if (flagMoviePlay) {
				flagMoviePlay = false;
				// Any sound that is playing is stopped and the back side is closed, because the
				// video takes the card's place.
				mPlayer.stop();
				flagVoice = true;
				videoBt.setEnabled(false);
				flagMovie = true;
				flagBg = false;
				iv.setEnabled(false);
				vv.setVisibility(View.VISIBLE);
				ll_bg.setVisibility(View.GONE);
				AnimationUtils2.scaleOutView(ll_bg);
				AnimationUtils2.scaleOutAndShow(iv, vv, 1);
				vv.setVideoURI(Uri.parse(CARD_HOST + card.getVideoUrl()));
				vv.start();
				vv.requestFocus();
				vv.setOnCompletionListener(new PicFreeVideoCompletionListener(this));
			}
			break;
		case R.id.ll_cn_en_name:// 读名称
			// flagVoice is false while a sound is loading or playing, so repeated taps do not
			// restart it.
			if (flagVoice && !TextUtils.isEmpty(card.getCnSound())) {
				playSound(card.getCnSound());
			}
			break;
		case R.id.pic_iv_image:// 翻到背面或翻回
			// The back name shrinks by 10 for each character, so a two-character name gets size 90
			// and a five-character name gets 60.
			bgName.setTextSize(110 - card.getCnName().length() * 10);
			bgName.setText(card.getCnName());
			bgEnglish.setText(card.getEnName());
			bgExpand.setText(card.getExpand());
			if (!flagBg) {
				AnimationUtils2.swapViewsByScale(iv, ll_bg);
				flagBg = true;
				// Turning to the back stops the name sound and plays the picture's sound instead,
				// when the card has one.
				mPlayer.stop();
				flagVoice = true;
				if (!TextUtils.isEmpty(card.getImgSound())) {
					playSound(card.getImgSound());
				}
			} else {
				// The flip back to the front goes through handler message 1. flagBg is cleared at
				// once, so the next tap turns to the back again.
				handler.sendEmptyMessage(1);
				flagBg = false;
			}
			break;
		default:
			break;
		}
	}

	private void playSound(String sound) {
		// flagVoice is cleared before preparing, so a tap during the async prepare is ignored. If
		// setup throws, it is set back to true so the sound can be tried again.
		flagVoice = false;
		try {
			// reset returns the player to its idle state, whatever it was doing, so a new data
			// source can be set.
			mPlayer.reset();
			mPlayer.setDataSource(CARD_HOST + sound);
			mPlayer.setOnCompletionListener(new PicFreeVoiceCompletionListener(this));
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			// prepareAsync returns at once. Playback starts in onPrepared, and
			// PicFreeVoiceCompletionListener is called when it ends.
			mPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			flagVoice = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// Releases the single player that served every card's sound; it cannot be used after this.
		mPlayer.release();
		super.onDestroy();
	}
}
