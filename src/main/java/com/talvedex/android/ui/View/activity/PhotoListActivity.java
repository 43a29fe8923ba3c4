/*
 * Lists the device's photo albums in a grid and, on a tap, opens ImageGridActivity with that
 * album's images and then closes itself. AlbumManager must be initialised before its buckets are
 * read, and the buckets must exist before the adapter is built, which is why onCreate calls init,
 * loadImages and initViews in that order. The FROM extra is passed through unchanged. The activity
 * registers with App on create and unregisters on destroy.
 */
package com.talvedex.android.ui.View.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.talvedex.android.app.App;
import com.talvedex.android.ui.R;
import com.talvedex.android.views.testpic.AlbumManager;
import com.talvedex.android.views.testpic.BucketAdapter;
import com.talvedex.android.views.testpic.ImageBucket;

import java.io.Serializable;
import java.util.List;

public class PhotoListActivity extends Activity {
    public static final String EXTRA_IMAGE_LIST = "imagelist";


    List<ImageBucket> photoItems;
    GridView gridView;
    BucketAdapter bucketAdapter;// 自定义的适配器
    AlbumManager albumManager;
    public TextView closeView;
    public String fromTag = "";

    /**
     * Static so other classes can read it; each loadImages replaces it with a fresh decode.
     */
    public static Bitmap defaultBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket);
        App.getInstance().addActivity(this);
        albumManager = AlbumManager.getInstance();
        albumManager.init(getApplicationContext());

        // getStringExtra returns null when the caller sent no FROM, replacing the empty default,
        // and that null is passed on as it is.
        fromTag = getIntent().getStringExtra("FROM");
        loadImages();
        initViews();


    }

    private void loadImages() {
        photoItems = albumManager.getImageBuckets(false);

        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        bucketAdapter = new BucketAdapter(this, photoItems);
        gridView.setAdapter(bucketAdapter);
        closeView = (TextView) findViewById(R.id.tv_left_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(PhotoListActivity.this,
                        ImageGridActivity.class);
                intent.putExtra("FROM", fromTag);
                // Cast to Serializable so that the tapped album's list can travel as an extra
                // under EXTRA_IMAGE_LIST.
                intent.putExtra(EXTRA_IMAGE_LIST,
                        (Serializable) photoItems.get(position).imageList);
                startActivity(intent);
                // Because this activity finishes here, back from the image grid skips this album
                // list.
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }
}
