/*
 * Shows one zoomable image in a PhotoView, taking its URLs from the arguments set by newInstance.
 * onViewCreated finds the PhotoView and then calls initData, which loads the hand-note image
 * through GlideUtils when one is given and the plain image URL otherwise.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.hlbase.utils.GlideUtils;

import com.github.chrisbanes.photoview.PhotoView;

public class PreviewScreenImgFragment extends BaseFragment {
    private PhotoView mPhotoView;

    private static final String TAG = "PreviewScreenImgFragmen";

    public static final String URL = "url";
    public static final String HAND_NOTE = "hand_note";
    public static final String POSITION = "position";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_screen_image, container, false);
    }

    /**
     * The URLs are passed in an arguments Bundle so that a fragment recreated by the system gets
     * the same values.
     */
    public static PreviewScreenImgFragment newInstance(String url,String handNote) {
        Bundle args = new Bundle();
        args.putString(URL,url);
        args.putString(HAND_NOTE,handNote);
        PreviewScreenImgFragment fragment = new PreviewScreenImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhotoView=view.findViewById(R.id.photoView);
        // initData must run after the lookup above, because it loads into mPhotoView.
        initData();
    }

    public void initData() {
        if (getArguments()==null){
            return;
        }
        String url = getArguments().getString(URL);
        String handNote = getArguments().getString(HAND_NOTE);
        // The hand-note is used whenever it is non-null and non-empty. For example, an entry with
        // both URLs shows only the hand-note.
        if (!TextUtils.isEmpty(handNote)){
            GlideUtils.load(getActivity(),handNote,mPhotoView);
        }else {
            GlideUtils.load(getActivity(),url,mPhotoView);
        }
    }

}
