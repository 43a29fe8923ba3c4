/*
 * Lets a user write and publish a KuaiBo article with a title, body, summary, inscription, push
 * target tags and up to nine pictures. On creation it reads the push scope level (ORGTAG) and the
 * role from preferences to fill or enable the tag field, and by default it restores a saved draft.
 * Pictures live in the static ImagePickerState. photo() launches the camera, onActivityResult
 * appends the new file path to ImagePickerState.paths, and ImageGridAdapter shows
 * ImagePickerState.bitmaps plus an add cell, with update() starting ImageLoadRunnable on a new
 * thread. Publishing checks the required fields, maps each picture path to a BitmapFileSaver file
 * name and posts everything with AsyncHttpClient.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.umeng.socialize.utils.Log;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.testpic.BitmapFileSaver;
import com.talvedex.android.views.testpic.ImagePickerState;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class KuaiBoPushWriteActivity extends BaseActivity {
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    private com.google.gson.Gson gson;
    String titleStr = "";
    String contentStr = "";
    /**
     * Draft tags restored in onCreate. For a role 8 user at level 4, submitAnswerAsyn appends this
     * value to the tags it builds.
     */
    String tags = "";
    String summary = "";
    String inscribe = "";
    /**
     * Upload file names, rebuilt from ImagePickerState.paths each time publish is pressed.
     */
    private List<String> mList = new ArrayList<String>();
    /**
     * Classes parsed from the tags_string10 preference in initData; their org names fill
     * mSchoolList for the tag popup.
     */
    private List<ClasslBean> classs = new ArrayList<ClasslBean>();
    // 推送范围的级别（1：全国）
    private int PushTagflag = 0;
    @AnnotationView(id = R.id.et_kuaibo_write_title, click = "onClick")
    EditText mtitle;
    @AnnotationView(id = R.id.et_kuaibo_write_content, click = "onClick")
    TextView mcontent;
    /**
     * 标签的选择
     */
    @AnnotationView(id = R.id.tv_push_tags, click = "onClick")
    TextView push_tags;
    private SchoolListAdapter mSchoolAdapter;
     PopupWindow pwSchool;
    List<String> mSchoolList = new ArrayList<String>();// 学校列表
    private ListView lvSchool;
    @AnnotationView(id = R.id.et_kuaibo_write_Summary, click = "onClick")
    EditText mSummary;

    // 角色类型，为 8 时可选择标签
    private int roleCode = 0;
    /**
     * 图片和适配器
     */
    GridView noScrollgridview;
    @AnnotationView(id = R.id.et_kuaibo_write_inscribe, click = "onClick")
    TextView write_inscribe;
    ImageGridAdapter mGridAdapter;
    /**
     * Set by photo() to the camera output file and appended to the picked paths in
     * onActivityResult when the capture succeeds.
     */
    private String path = ""; // 路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the shared static bitmap list on every creation, so the grid starts with no
        // bitmaps; ImagePickerState.paths is not touched here.
        ImagePickerState.bitmaps = new ArrayList<Bitmap>();
        gson = new com.google.gson.Gson();
        setBaseContent(R.layout.activity_kuaibo_write);

        // 获取存储中推送标签的类型
        PushTagflag = mBaseSpUtils.getInt("ORGTAG");

        // The tag field is read-only by default; only the level 4, role 8 branch below enables it.
        push_tags.setEnabled(false);
        // 获取角色类型
        if (!TextUtils.isEmpty(mBaseSpUtils.getString("roleCode"))
                && !TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
            // roleCode is parsed only when both roleCode and edu_user_code are stored, otherwise
            // it stays 0. A non-numeric stored value makes Integer.parseInt throw.
            roleCode = Integer.parseInt(mBaseSpUtils.getString("roleCode"));
        }
        // 获取tag标签的状态值
        if (PushTagflag == 1) {
            push_tags.setText("全国");

        } else if (PushTagflag == 2) {
            // Labels concatenate stored tag strings with no separator. For example, level 2 with
            // tags_string4 "A" and tags_string5 "B" shows "AB".
            String tags = mBaseSpUtils.getString("tags_string4")
                    + mBaseSpUtils.getString("tags_string5");
            push_tags.setText(tags);

        } else if (PushTagflag == 3) {
            String tags = mBaseSpUtils.getString("tags_string4")
                    + mBaseSpUtils.getString("tags_string5")
                    + mBaseSpUtils.getString("tags_string6");
            push_tags.setText(tags);

        } else if (PushTagflag == 4) {
            if (roleCode == 7) {
                String tags = mBaseSpUtils.getString("tags_string9")
                        + mBaseSpUtils.getString("tags_string7");
                push_tags.setText(tags);

            } else if (roleCode == 8) {
                // A role 8 user at level 4 gets an editable tag field, and tapping it opens the
                // class popup through onClick. Level 4 with any other role leaves the label
                // untouched.
                push_tags.setEnabled(true);

            }
        }
        // 是否读取已保存的快播内容
        boolean flag = getIntent().getBooleanExtra("WriteFlag", true);

        // WriteFlag defaults to true, so the draft is restored unless the caller passes false.
        // Restoring disables the tag field again and overwrites the label with the saved
        // KuaiBoTags, even for role 8.
        if (flag) {
            titleStr = mBaseSpUtils.getString("KuaiBoTitle");
            contentStr = mBaseSpUtils.getString("KuaiBoContent");
            summary = mBaseSpUtils.getString("KuaiBoSummary");
            inscribe = mBaseSpUtils.getString("KuaiBoInscribe");
            tags = mBaseSpUtils.getString("KuaiBoTags");
            push_tags.setEnabled(false);
            push_tags.setText(tags);
            mtitle.setText(titleStr);
            mcontent.setText(contentStr);
            mSummary.setText(summary);
            write_inscribe.setText(inscribe);
        }

    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initViews() {

        // These fields hold draft values only when WriteFlag restored them; otherwise they are
        // still empty strings.
        mtitle.setText(titleStr);
        mcontent.setText(contentStr);
        mSummary.setText(summary);
        setupHeadbar(R.drawable.btn_head_left_black, "书写快播消息", 0);

        setupHeadColor(R.color.white, R.color.alpha_dd_black);

        tvBaseheadRight.setVisibility(View.VISIBLE);
        tvBaseheadRight.setText("发布");

        noScrollgridview = (GridView) findViewById(R.id.gv_kuaibo_write_noScrollgridview);
        // A transparent selector removes the default press highlight on grid cells.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridAdapter = new ImageGridAdapter(this);
        // update starts the background image load before the adapter is attached to the grid.
        mGridAdapter.update();
        noScrollgridview.setAdapter(mGridAdapter);
        noScrollgridview.setOnItemClickListener(new WriteItemClickListener(this));
    }

    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    @Override
    protected void onRestart() {
        // The grid reloads once onActivityResult has run (the reload is posted), so pictures taken
        // or picked on another screen appear on return.
        noScrollgridview.post(new Runnable() {
            @Override
            public void run() {
                mGridAdapter.update();
            }
        });
        super.onRestart();
    }

    /**
     * 拍照片
     */
    public void photo() {

        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建一个Intent
        File file1 = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/pp/sofa/image/");
        // 设置拍照后图片保存到SD卡的地址
        if (!file1.exists()) {
            file1.mkdirs();
        }

        // The file is named by the current time in milliseconds, as <millis>.jpg under
        // pp/sofa/image on external storage. path keeps it for onActivityResult.
        File file = new File(file1, System.currentTimeMillis() + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        // EXTRA_OUTPUT makes the camera write the full image to this file rather than return a
        // thumbnail in the result intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // The path is kept only when the camera returned RESULT_OK and fewer than nine
                // pictures are held, which matches the grid hiding its add cell at nine. A
                // cancelled capture leaves the list unchanged, and other request codes are
                // ignored.
                if (ImagePickerState.paths.size() < 9
                        && resultCode == RESULT_OK) {
                    ImagePickerState.paths.add(path);
                }
                break;
        }

    }

    /**
     * 发布和标签的选择
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_basehead_head_left:
                // Going back discards the picked pictures by emptying the shared path list and
                // resetting the shared index, so that static state holds no pictures afterwards.
                ImagePickerState.paths.removeAll(ImagePickerState.paths);
                ImagePickerState.index = 0;
                onBackPressed();
                break;
            case R.id.tv_basehead_head_right:
                mList.clear();
                for (int i = 0; i < ImagePickerState.paths.size(); i++) {
                    // Keeps the name between the last slash and the last dot, then adds the
                    // BitmapFileSaver prefix and a .JPEG ending: "/x/pp/sofa/image/123.jpg"
                    // becomes prefix + "123.JPEG". Each path needs a dot after its last slash, or
                    // substring throws.
                    String s = ImagePickerState.paths.get(i).substring(
                            ImagePickerState.paths.get(i).lastIndexOf("/") + 1,
                            ImagePickerState.paths.get(i).lastIndexOf("."));
                    s = BitmapFileSaver.prefix + s + ".JPEG";
                    mList.add(s);
                }
                // Checks run in the order title, content, push target. The first one that is empty
                // after trimming shows its toast and stops without sending, though mList has
                // already been rebuilt.
                if (TextUtils.isEmpty(mtitle.getText().toString().trim())) {
                    ToastUtils.show(mBaseActivity, "请输入标题");
                    return;
                } else if (TextUtils.isEmpty(mcontent.getText().toString().trim())) {
                    ToastUtils.show(mBaseActivity, "请输入正文");
                    return;
                } else if (TextUtils.isEmpty(push_tags.getText().toString().trim())) {
                    ToastUtils.show(mBaseActivity, "请选择推送目标");
                    return;
                } else {
                    // The File objects come from the prefixed names in mList, not from the camera
                    // paths themselves.
                    File[] file = new File[mList.size()];
                    for (int i = 0; i < mList.size(); i++) {
                        file[i] = new File(mList.get(i));
                    }
                    LogUtils.log("KuaiBoPushWrite图片存储路径", "" + mList.toString());
                    try {
                        // A FileNotFoundException thrown while building the request stops it
                        // before client.post, and a toast reports the missing picture file.
                        submitAnswerAsyn(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.show(mBaseActivity, "图片文件不存在");
                    }
                }
                break;

            case R.id.tv_push_tags:// 标签的选择
                // The popup is rebuilt on every tap and the field switches to its open background.
                // This case falls through into default, which only breaks.
                showSchoolDialog();
                push_tags.setBackgroundResource(R.drawable.join_tv_open);

            default:
                break;
        }

    }

    // 管理者选择标签，获取标签列表
    @Override
    public void initData() {
        Log.e("ssss", mBaseSpUtils.getString("tags_string10"));
        LogUtils.log("发表快播文章的老师的班级", mBaseSpUtils.getString("tags_string10"));
        // An empty or "[]" preference means there are no classes, so mSchoolList keeps its current
        // contents and the popup may show no rows.
        if (!"".equals(mBaseSpUtils.getString("tags_string10"))
                && !"[]".equals(mBaseSpUtils.getString("tags_string10"))) {

            // WriteClassListToken supplies the generic list type for Gson. Malformed JSON throws
            // out of initData, since nothing here catches it.
            classs = gson
                    .fromJson(mBaseSpUtils.getString("tags_string10"),
                            new WriteClassListToken(this).getType());

            for (int i = 0; i < classs.size(); i++) {
                // Each class is read on its own, so a failing entry is printed and skipped while
                // the rest are still added.
                try {
                    mSchoolList.add(classs.get(i).getOrg_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            JsonUtils.parseArray(mBaseSpUtils
                    .getString("tags_string10"));
        }
    }

    /**
     * 发布快播文章
     */
    public void submitAnswerAsyn(File[] file2) throws FileNotFoundException {
        // This local tags hides the draft field. It is rebuilt from preferences by the same level
        // and role rules as the onCreate label, but level 4 also puts tags_string4 to tags_string6
        // in front, and role 8 appends the draft field. A level outside 1 to 4, or level 4 with
        // another role, sends an empty string.
        String tags = "";
        if (PushTagflag == 1) {
            tags = "全国";
        } else if (PushTagflag == 2) {
            tags = mBaseSpUtils.getString("tags_string4")
                    + mBaseSpUtils.getString("tags_string5");
        } else if (PushTagflag == 3) {
            tags = mBaseSpUtils.getString("tags_string4")
                    + mBaseSpUtils.getString("tags_string5")
                    + mBaseSpUtils.getString("tags_string6");
        } else if (PushTagflag == 4) {
            if (roleCode == 7) {
                tags = mBaseSpUtils.getString("tags_string4")
                        + mBaseSpUtils.getString("tags_string5")
                        + mBaseSpUtils.getString("tags_string6")
                        + mBaseSpUtils.getString("tags_string9")
                        + mBaseSpUtils.getString("tags_string7");
            } else if (roleCode == 8) {
                tags = mBaseSpUtils.getString("tags_string4")
                        + mBaseSpUtils.getString("tags_string5")
                        + mBaseSpUtils.getString("tags_string6")
                        + mBaseSpUtils.getString("tags_string9")
                        + mBaseSpUtils.getString("tags_string7") + this.tags;

            }

        }
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        // Sets a timeout of 18000 ms (18 seconds) for the upload.
        client.setTimeout(18000);
        /*
         * 发表快播文章传递的图片地址
         */
        LogUtils.log("KuaiBoPushWrite发布文章图片", "" + mList.toString());
        String fileInfoUrl = "http://oa.example/app_oa//kuaibo/insertFileArticleToInterface";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // The posted tags come from the computation above, not from the text shown in push_tags.
        params.put("tags", tags);
        params.put("title", mtitle.getText().toString());
        params.put("pushSummary", mSummary.getText().toString());
        params.put("author", mBaseSpUtils.getString("edu_user_real_name"));
        params.put("userCode", mBaseSpUtils.getString("edu_user_code"));
        params.put("content", mcontent.getText().toString());
        // Carries the File array built from mList; with no pictures it is an empty array.
        params.put("photo", file2);
        params.put("inscribe", write_inscribe.getText().toString());
        // The progress dialog and the toast appear before the request starts.
        // PublishResponseHandler receives the outcome asynchronously.
        showDialog();
        ToastUtils.show(mBaseActivity, "正在发送");
        LogUtils.log("发布快播文章提交内容", fileInfoUrl + tags);
        client.post(fileInfoUrl, params, new PublishResponseHandler(this));
    }

    /**
     * 选择标签的对话框
     */
    private void showSchoolDialog() {
        initSchoolView();
        // The popup matches the tag field's width and drops below it, offset 2 px right and 5 px
        // up.
        pwSchool = new PopupWindow(lvSchool, push_tags.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pwSchool.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the focusable popup.
        pwSchool.setBackgroundDrawable(new BitmapDrawable());
        pwSchool.setFocusable(true);
        pwSchool.showAsDropDown(push_tags, 2, -5);
        pwSchool.setOnDismissListener(new TagsDismissListener(this));

    }

    // 标签列表的初始化
    private void initSchoolView() {
        // A new ListView and adapter are created on each call, so every popup reflects the current
        // mSchoolList.
        lvSchool = new ListView(mBaseActivity);
        lvSchool.setBackgroundResource(R.drawable.listview_background);
        lvSchool.setDividerHeight(1);
        lvSchool.setVerticalScrollBarEnabled(false);
        mSchoolAdapter = new SchoolListAdapter();
        lvSchool.setAdapter(mSchoolAdapter);
        lvSchool.setOnItemClickListener(new SchoolItemClickListener(this));

    }

    class SchoolListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Equals mSchoolList.size(); an empty list yields no rows.
            return mSchoolList.size() > 0 ? mSchoolList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mSchoolList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Builds a fresh TextView for every row and ignores convertView. The left padding is
            // 20 dp and the top and bottom padding are 5 dp, each converted to pixels.
            TextView tv = new TextView(mBaseActivity);
            tv.setText(mSchoolList.get(position));
            tv.setTextSize(16);
            int eight = CommonUtils.dpToPx(mBaseActivity, 20);
            int five = CommonUtils.dpToPx(mBaseActivity, 5);
            tv.setPadding(eight, five, 0, five);
            tv.setTextColor(Color.BLACK);
            return tv;
        }
    }

    /**
     * 图片选择弹窗
     */
    public class PhotoPopupWindow extends PopupWindow {
        /**
         * Creating this window shows it at once. The constructor inflates the layout, starts the
         * fade and slide-in animations, fills the parent and displays the window at the bottom of
         * parent. Only then does it wire the camera, album and cancel buttons to their listeners.
         */
        final KuaiBoPushWriteActivity activity = KuaiBoPushWriteActivity.this;
        @SuppressLint("InflateParams")
        public PhotoPopupWindow(Context context, View parent) {
            View view = View.inflate(context, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils
                    .loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new PhotoChooseClickListener(this));

            bt2.setOnClickListener(new OpenPhotoListClickListener(this));
            bt3.setOnClickListener(new PopupDismissClickListener(this));
        }
    }

    @SuppressLint("HandlerLeak")
    public class ImageGridAdapter extends BaseAdapter {
        final KuaiBoPushWriteActivity activity = KuaiBoPushWriteActivity.this;
        private boolean shape;
        private int selectedPosition = -1;// 选中的位置
        private LayoutInflater inflater;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public ImageGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        @Override
        public int getCount() {
            // Returns one cell more than the loaded bitmaps, with the extra last cell acting as
            // the add-picture button. With 3 bitmaps there are 4 cells, and position 3 shows the
            // add icon.
            return ImagePickerState.bitmaps.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageItemHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ImageItemHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ImageItemHolder) convertView.getTag();
            }
            // Visibility is reset first because a recycled view may have been hidden as the add
            // cell at position 9.
            holder.image.setVisibility(View.VISIBLE);
            if (position == ImagePickerState.bitmaps.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
                // With nine bitmaps the add cell sits at position 9 and is hidden, matching the
                // nine-picture limit that onActivityResult enforces.
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }

            } else {
                holder.image.setImageBitmap(ImagePickerState.bitmaps
                        .get(position));
            }

            return convertView;
        }

        public class ImageItemHolder {
            public ImageView image;
        }

        public void loading() {
            // Starts a new thread on every call, including each onRestart, and gives
            // ImageLoadRunnable this adapter.
            new Thread(new ImageLoadRunnable(this)).start();
        }

        @SuppressLint("HandlerLeak")
        Handler handler = new GridRefreshHandler(
                this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String name = getClass().getSimpleName();
        // Reports the screen to MAgent by its simple class name, passing that name plus "Url"
        // (KuaiBoPushWriteActivityUrl) as the second argument.
        MAgent.onResume(this, name + "Url", null, name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MAgent.onPause(this);
    }
}
