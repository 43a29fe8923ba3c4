/*
 * Screen where the user writes a titled article, attaches up to nine camera photos and submits
 * them. Photo state lives in the static PhotoSelection lists: openCamera picks a target path,
 * onActivityResult appends it to paths, and ImageGridAdapter.loadImagesAsync decodes each path
 * from uploadIndex on into bitmaps on a background thread, saves each through PhotoFileSaver and
 * refreshes the grid. Submit checks the text and passes title, content and the saved files to
 * SofaPublisher. Back clears the shared photo state so the next visit starts empty.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SofaPublisher;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.views.testpic.PhotoFileSaver;
import com.talvedex.android.views.testpic.PhotoSelection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SofaWriteActivity extends BaseActivity {

    @BindView(R.id.et_sofa_write_title)
    EditText etWriteTitle;

    @BindView(R.id.et_sofa_write_content)
    EditText etWriteContent;

    @BindView(R.id.gv_sofa_write_noScrollgridview)
    GridView gvWriteNoScrollgridview;


    private static final int REQUEST_CODE_CAPTURE = 0x0;
    private ImageGridAdapter gridAdapter;
    private SofaPublisher publisher;
    /**
     * Rebuilt on each submit from PhotoSelection.paths; holds the saved-file paths handed to the
     * publisher.
     */
    private List<String> imagePaths = new ArrayList<>();
    private String title = "";
    private String content = "";
    /**
     * Where the camera was told to write the latest photo; set by openCamera and read in
     * onActivityResult.
     */
    private String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_sofa_write);
        publisher = new SofaPublisher(this);
    }

    @Override
    public void initViews() {
        setHeader(R.drawable.btn_head_left_black, "书写文章", 0);
        setHeaderColors(R.color.white, R.color.alpha_dd_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submitButton.setTextColor(getResources().getColor(R.color.text_color));

        // Refreshing at setup picks up any paths already in PhotoSelection that have not been
        // decoded yet.
        gridAdapter = new ImageGridAdapter(context);
        gridAdapter.refresh();
        gvWriteNoScrollgridview.setAdapter(gridAdapter);
        gvWriteNoScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击的是最后的“添加图片”格
                if (position == PhotoSelection.bitmaps.size()) {
                    // The current text is copied into the session cache before the camera opens,
                    // so it is held outside this activity while the camera is in front.
                    title = etWriteTitle.getText().toString();
                    content = etWriteContent.getText().toString();
                    sessionCache.put("KuaiBoTitle", title);
                    sessionCache.put("KuaiBoContent", content);
                    // peekDecorView returns null when the window has no decor yet, so the keyboard
                    // is hidden only when there is one.
                    View localView = getWindow().peekDecorView();
                    if (localView != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                    }
                    openCamera();
                }
            }
        });
    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Returns the argument, or an empty string when it is null.
     */
    public String nullToEmpty(String string) {
        String str = string;
        if (string == null) {
            str = "";
        } else {
            for (int i = string.length() - 1; i > 0; i--) {
                string.charAt(i);
            }
        }
        return str;
    }

    @Override
    protected void onRestart() {
        // Refresh is posted so it runs after onActivityResult, and paths added while away, such as
        // a camera shot, are decoded into bitmaps and shown on return.
        gvWriteNoScrollgridview.post(new Runnable() {
            @Override
            public void run() {
                gridAdapter.refresh();
            }
        });
        super.onRestart();
    }

    /**
     * Writes into <external storage>/pp/sofa/image/, creating it if absent; a file name of the
     * current milliseconds, such as 12345.jpg, keeps each shot distinct. The path is stored in
     * photoPath before the intent starts because onActivityResult does not read the result intent
     * for it.
     */
    public void openCamera() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        String cameraPath = Environment.getExternalStorageDirectory().getPath() + "/pp/sofa/image/";
        File dir = new File(cameraPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        photoPath = file.getPath();
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAPTURE:
                // A photo is added only while fewer than nine are listed and the camera returned
                // RESULT_OK (-1); with nine already listed a new shot is ignored.
                if (PhotoSelection.paths.size() < 9) {
                    if (resultCode == -1) {
                        //如果返回码是可以用的
                        PhotoSelection.paths.add(photoPath);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // paths is emptied and then replaced, and uploadIndex goes back to zero so the next decode
        // pass starts at the first path; finish is called directly instead of the default back
        // handling.
        PhotoSelection.paths.removeAll(PhotoSelection.paths);
        PhotoSelection.paths = new ArrayList<>();
        PhotoSelection.bitmaps.clear();
        PhotoSelection.uploadIndex = 0;
        finish();
    }

    /**
     * Grid adapter showing each decoded bitmap followed by one add-photo cell; it reads
     * PhotoSelection.bitmaps directly rather than holding its own list.
     */
    public class ImageGridAdapter extends BaseAdapter {
        private int selectedPosition = -1;
        private boolean deleteMode;

        public boolean getDeleteMode() {
            return deleteMode;
        }

        public void setDeleteMode(boolean mode) {
            deleteMode = mode;
        }

        private LayoutInflater inflater;

        /**
         * Created on the thread that builds the adapter, so the loader thread's what=1 messages
         * run notifyDataSetChanged on that thread.
         */
        Handler uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: //刷新图片
                        gridAdapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        public void refresh() {
            loadImagesAsync();
        }

        public ImageGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One extra cell for the add-photo icon; three bitmaps give four cells, with the icon
            // at position 3.
            return PhotoSelection.bitmaps.size()+1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Visibility is reset first because a recycled view may be the one hidden as the tenth
            // cell.
            holder.imageView.setVisibility(View.VISIBLE);
            //添加的图标
            if (position == PhotoSelection.bitmaps.size()) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
                // With nine bitmaps the add cell lands at position 9 and is hidden, which caps the
                // grid at nine photos.
                if (position == 9) {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                holder.imageView.setImageBitmap(PhotoSelection.bitmaps.get(position));
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
        }

        /**
         * Progress is kept in PhotoSelection.uploadIndex, so each pass decodes only paths added
         * since the last one; the loop ends when the index reaches the list size.
         */
        public void loadImagesAsync() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (PhotoSelection.uploadIndex != PhotoSelection.paths.size()) {
                        try {
                            String path = PhotoSelection.paths.get(PhotoSelection.uploadIndex);
                            System.out.println(path);
                            Bitmap bitmap = PhotoSelection.decodeBitmap(path);
                            PhotoSelection.bitmaps.add(bitmap);
                            // The saved name is the file name without folder or extension, so
                            // /a/b/12345.jpg gives 12345; submit rebuilds file paths by the same
                            // rule.
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            PhotoFileSaver.save(bitmap, newStr + "");
                            PhotoSelection.uploadIndex++;

                            Message message = new Message();
                            message.what = 1;
                            uiHandler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On IOException the index still advances, so the loop moves past that
                            // path instead of retrying it.
                            PhotoSelection.uploadIndex++;
                        }
                    }
                    // A final refresh is sent even when no path was new, so the grid redraws after
                    // every pass.
                    Message message = new Message();
                    message.what = 1;
                    uiHandler.sendMessage(message);
                }
            }).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume, replacing the previous one.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once to block repeat taps, and re-enabled only when a check below
                // fails.
                submitButton.setEnabled(false);
                imagePaths.clear();
                // Each photo path maps to pathPrefix + name + ".png", so .../12345.jpg becomes
                // pathPrefix + "12345.png", matching the name passed to PhotoFileSaver.save in
                // loadImagesAsync.
                for (int i = 0; i < PhotoSelection.paths.size(); i++) {
                    String name = PhotoSelection.paths.get(i).substring(
                            PhotoSelection.paths.get(i).lastIndexOf("/") + 1,
                            PhotoSelection.paths.get(i).lastIndexOf("."));
                    imagePaths.add(PhotoFileSaver.pathPrefix + name + ".png");
                }
                title = etWriteTitle.getText().toString().trim();
                content = etWriteContent.getText().toString().trim();
                // Both texts are trimmed first; title is checked before content, so one tap shows
                // at most one toast.
                if (!CommonUtils.isNotEmpty(title)) {
                    CommonUtils.showToast(context, R.string.please_write_title);
                    submitButton.setEnabled(true);
                } else if (!CommonUtils.isNotEmpty(content)) {
                    submitButton.setEnabled(true);
                    CommonUtils.showToast(context, R.string.please_write_content);
                } else {
                    CommonUtils.showLoading();
                    File[] file = new File[imagePaths.size()];
                    for (int i = 0; i < imagePaths.size(); i++) {
                        file[i] = new File(imagePaths.get(i));
                    }
                    try {
                        publisher.publish(title, content, file);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }
}
