package vn.garlenia.famousfoto.ui.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.FileNotFoundException;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.libs.Libs;
import vn.garlenia.famousfoto.libs.admob.TemplateAdFragment;
import vn.garlenia.famousfoto.libs.imageviewplus.zoom.ImageViewPlusZoom;

public class PreViewPhotoFragment extends TemplateAdFragment {
	/**
	 * This field is set in initData and read later by the share handler, so both act on the same
	 * file.
	 */
	public String path;
	ImageViewPlusZoom imageViewPlusZoom;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_previewphoto, container,
				false);
		
		initData(v);
		
		return v;
	}
	
	@Override
	public void initData(View v) {
		super.initData(v);
		path = getActivity().getIntent().getStringExtra("PATHIMAGE");
		
		imageViewPlusZoom = (ImageViewPlusZoom) v.findViewById(R.id.view_image_item_imv);
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		// The listener only logs the start, failure and cancellation of the load; only completion
		// changes the view.
		imageLoader.displayImage("file://"+path, imageViewPlusZoom, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				Log.i("", "onLoadingStarted");
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				Log.i("", "onLoadingFailed");
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				Log.i("", "onLoadingComplete");
				
				// The bitmap is set again through the zoom view's own four-argument overload once
				// the load is done.
				imageViewPlusZoom.setImageBitmap(loadedImage, null, -1, -1);
				
				
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				Log.i("", "onLoadingCancelled");
			}
		});
		
		v.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing the host activity closes the preview and returns to whatever screen
				// launched it.
				getActivity().finish();
			}
		});
		
		v.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent();
				 shareIntent.setAction(Intent.ACTION_SEND);
				    
				 // Each share inserts another copy into the media store; a missing file throws
				 // FileNotFoundException, and then, as when the insert fails, nothing is shared and
				 // the user is told.
				 try {
					// Copy the image into the media store so it can be shared by content URI
					String imagePath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
							             path, "title", null);
					if (imagePath == null) {
						// insertImage returns null when the media store insert fails, so the user
						// is told and no chooser opens.
						Libs.showAlert(getActivity(), "Can not share this photo! Please try again!");
						return;
					}
					
					Uri uri = Uri.parse(imagePath);
					
				    shareIntent.setData(uri);                //Set URI
				    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				    shareIntent.setType("image/*");
				    startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_name)));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Libs.showAlert(getActivity(), "Can not share this photo! Please try again!");
				}
			}
		});
		
	}
}
