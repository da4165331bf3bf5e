/*
 * Shows one recommendation card: a title, a main image and a horizontal row of small images. All
 * of them come from an IndexRecommend passed in the arguments under the key "IndexRecommend". If
 * there are no arguments, or no such object, the views are left as inflated.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.adapter.IndexZGLTRecommendListAdapter;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class IndexZGLTRecommendFragment extends BaseFragment {

    private ImageView img ;
    private TextView title ;
    private RecyclerView listview ;
    IndexZGLTRecommendListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_zglt_recommend_fragment,container,false);
        img = (ImageView) view.findViewById(R.id.index_zglt_recomment_fragment_img);
        title = (TextView) view.findViewById(R.id.index_zglt_recomment_fragment_title);
        listview = (RecyclerView) view.findViewById(R.id.index_zglt_recomment_fragment_listview);
        if(getArguments()!=null){
            IndexRecommend indexRecommend = (IndexRecommend) getArguments().getSerializable("IndexRecommend");
            if(indexRecommend!=null){
                refreshView(indexRecommend);
            }
        }
        return view;
    }
    private void refreshView(IndexRecommend recommend){
        SetViewUtils.setView(title,recommend.getName());
        img.setImageResource(recommend.getImgRes());
        ArrayList<Integer> list = new ArrayList<>();
        // The row is five copies of the same image resource from getListImgRes, so the horizontal
        // list always has exactly five items.
        for(int i = 0;i<5;i++){
            list.add(recommend.getListImgRes());
        }
        adapter = new IndexZGLTRecommendListAdapter(list,getActivity());
        // A horizontal LinearLayoutManager makes the RecyclerView lay out and scroll its items
        // sideways.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listview.setLayoutManager(manager);
        listview.setAdapter(adapter);
    }
}
