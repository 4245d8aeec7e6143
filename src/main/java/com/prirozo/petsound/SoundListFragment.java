/*
 * Lists the .amr sound files kept in a folder on external storage and lets the user delete them or
 * open the feedback and rating screens. Each refresh calls loadSounds, which rescans the folder
 * into soundArray. getSoundList then turns that array into maps for SoundListAdapter, and the list
 * positions are the same indices deleteSound later uses to find a file's path. A refresh happens
 * when the view is built, on resume while visible, when the fragment is shown again and after a
 * delete, and each one also picks the root background by whether the list is empty.
 */
package com.prirozo.petsound;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.adapter.SoundListAdapter;
import com.prirozo.petsound.petFragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundListFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Result of the last non-null scan, holding {name, path} objects; it keeps its old value when
     * a scan returns null.
     */
    private JSONArray soundArray;
    private List<Map<String, Object>> sounds;
    private SoundListAdapter adapter;
    private Dialog dialog;
    private File saveDir;
    private View rootView;
    private QqHelper qqHelper;
    private ImageButton feedbackButton;
    private ImageButton praiseButton;
    private Context context = getContext();
    private ListView listView;

    /**
     * Builds a new adapter over a fresh scan instead of updating the old one, so files added or
     * removed outside the app show up too.
     */
    private void refreshView()
    {
        loadSounds();
        List<Map<String, Object>> data = this.getSoundList();
        SoundListAdapter soundListAdapter = new SoundListAdapter(getActivity(), data, this);
        listView.setAdapter(soundListAdapter);
        listView.setSelection(130);
        if (data.isEmpty()) {
            rootView.setBackgroundResource(R.drawable.kongbg);
        } else {
            rootView.setBackgroundResource(R.drawable.bg);
        }
    }

    /**
     * The delete result is ignored; the rescan that follows simply shows whatever is still on
     * disk.
     */
    public static void deleteFile(String file)
    {

        File soundFile = new File(file);

        soundFile.delete();
    }

    /**
     * The index must match the adapter position, which holds because getSoundList adds one map per
     * soundArray entry in order; an out-of-range index is caught as a JSONException, and with no
     * scan result yet it only refreshes.
     */
    private void deleteSound(int index)
    {
        if (soundArray != null)
        {

            try
            {

                deleteFile(((JSONObject) soundArray.get(index)).getString("path"));

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        // Rescans after deleting so the list and soundArray drop the removed file together.
        refreshView();
    }

    /**
     * Returns null when the folder is missing or cannot be listed, and shows a permission toast in
     * the second case. Otherwise it returns a possibly empty array of {name, path} objects, one
     * per file in the folder or its subfolders whose name ends with the given suffix.
     */
    public static JSONArray scanSounds(String dir, String suffix, Context context)
    {
        File folder = new File(dir);

        //这步先判断本地文件夹是否存在,不然会报错
        if (!folder.exists())
        {
            return null;
        }

        //获取文件下的文件数组
        File[] files = folder.listFiles();
        if (files == null)
        {
            Toast.makeText(context, "请开启储存权限", Toast.LENGTH_SHORT).show();
            return null;
        }
        JSONArray array = new JSONArray();

        //循环遍历文件数组
        for (File child : files)
        {
            //child.isFile()判断文件不是文件夹,是文件 && 找文件中名字以指定后缀结尾的文件
            if (child.isFile() && child.getName().endsWith(suffix))
            {
                // With the suffix ".amr" every matching name contains a dot, so for example
                // bark.amr gives the name bark.
                String soundPath = child.getAbsolutePath();
                //索引到"."以前，获取名字
                int index = child.getName().lastIndexOf('.');

                String name = child.getName().substring(0, index);

                try
                {
                    //这里放一个对象进去，可以用来放入文件名、文件路径等，
                    //后期获取文件的时候也很容易立即操作。
                    JSONObject obj = new JSONObject();
                    obj.put("name", name);
                    obj.put("path", soundPath);
                    array.put(obj);
                }
                catch (Exception e)
                {

                }
            }
            else if (child.isDirectory())
            {
                // Recurses into each subfolder; a null from a subfolder that is missing or cannot
                // be listed adds nothing, and results from every level end up in one flat array.
                JSONArray nested = scanSounds(child.getAbsolutePath(), suffix, context);
                for (int i = 0; nested != null && i < nested.length(); i++) array.put(nested.opt(i));
            }

        }
        return array;

    }

    /**
     * Stores the text under the key "text" in the arguments bundle, which is kept when the
     * fragment is re-created; nothing in this class reads it back.
     */
    public static SoundListFragment newInstance(String text)
    {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        SoundListFragment fragment = new SoundListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openMarket()
    {
        // Uses the market scheme so any installed store can handle it; when none can, the catch
        // shows a toast instead of letting the exception escape.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(getActivity(), "您没有安装任何应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteRequested(int position)
    {
        // Only opens the confirmation dialog; the file is deleted later, and only if the user
        // confirms.
        super.onDeleteRequested(position);
        showDeleteDialog(position);
    }

    /**
     * Each entry becomes one map even when reading its fields fails, so the list length matches
     * soundArray's; with no array the result is an empty list.
     */
    public List<Map<String, Object>> getSoundList()
    {

        List<Map<String, Object>> list = new ArrayList<>();
        if (soundArray != null)
        {

            for (int i = 0; i < soundArray.length(); i++)
            {
                Map<String, Object> item = new HashMap<>();
                try
                {
                    JSONObject json = (JSONObject) soundArray.get(i);
                    if (json != null)
                    {

                        item.put("name", json.getString("name"));
                        item.put("path", json.getString("path"));
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                list.add(item);
            }

        }
        return list;
    }


    void loadSounds()
    {
        // Creates the folder on first use so a later scan normally finds it instead of returning
        // null for a missing folder.
        saveDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.Animalsounds));
        if (!saveDir.exists())
        {
            saveDir.mkdirs();
        }
        // A null scan leaves soundArray unchanged, so a folder that cannot be listed keeps showing
        // the previous results.
        if (SoundListFragment.scanSounds(saveDir.getAbsolutePath(), ".amr", context) != null)
        {
            soundArray = SoundListFragment.scanSounds(saveDir.getAbsolutePath(), ".amr", context);//遍历目录下的所有声音文件并存储在指定数组当中
        }
    }

    protected void showDeleteDialog(int position)
    {
        // Kept in the fragment's field because DeleteDialog dismisses itself through that field.
        dialog = new DeleteDialog(getActivity(), R.style.mystyle, R.layout.dialog, position);
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Only a restore triggers a refresh here; a first creation already loaded the list in
        // onCreateView.
        if (savedInstanceState != null)
        {
            refreshView();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.yijian:
            {
                // Checks with QqHelper first, so a chat is opened only when that app is present;
                // otherwise a toast is shown.
                if (QqHelper.isQqInstalled(context))
                {
                    qqHelper.openQqChat();

                }
                else
                {
                    Toast.makeText(context, "暂未安装QQ,无法联系", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case R.id.pinjia:
            {
                openMarket();
            }
            break;

            default:

        }
    }

    /**
     * Confirmation dialog for one row; it remembers the position it was opened for and deletes
     * that entry on confirm.
     */
    class DeleteDialog extends Dialog implements View.OnClickListener
    {
        Context context;
        int layoutRes;
        private Button cancelButton, deleteButton;
        private int position;


        public DeleteDialog(Context context, int themeResId, int resLayoutId, int position)
        {
            super(context, themeResId);
            this.context = context;
            this.layoutRes = resLayoutId;
            this.position = position;

        }


        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                // No break here: after deleting, control falls through to the cancel case, so the
                // dialog is dismissed either way.
                case R.id.bt_delect:              //点击了删除键
                {
                    deleteSound(this.position);
                }
                case R.id.bt_cancal:                        //点击了取消键
                    dialog.dismiss();
                    break;

                default:
                    break;
            }
        }


        @Override
        protected void onCreate(Bundle savedInstanceState)
        {

            super.onCreate(savedInstanceState);
            // The buttons exist only once the layout is set, so findViewById must come after
            // setContentView.
            setContentView(layoutRes);

            cancelButton = findViewById(R.id.bt_cancal);
            deleteButton = findViewById(R.id.bt_delect);
            cancelButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Skips hidden fragments, which refresh later through onHiddenChanged when shown.
        if (isVisible())
        {
            refreshView();
        }


    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // 构造时尚未附加到Activity，此时才能取得有效的Context
        context = getContext();
        rootView = inflater.inflate(R.layout.save_sound, container, false);

        qqHelper = new QqHelper(context);
        feedbackButton = rootView.findViewById(R.id.yijian);
        feedbackButton.setOnClickListener(this);
        praiseButton = rootView.findViewById(R.id.pinjia);
        praiseButton.setOnClickListener(this);

        // Scans before the list is built so the first adapter already has data.
        loadSounds();

        listView = rootView.findViewById(R.id.listview);
        sounds = getSoundList();
        adapter = new SoundListAdapter(getActivity(), sounds, this);
        listView.setAdapter(adapter);
        listView.setSelection(130);
        if (sounds.isEmpty())
        {
            rootView.setBackgroundResource(R.drawable.kongbg);
        }
        else
        {
            rootView.setBackgroundResource(R.drawable.bg);
        }

        // Returning false marks every long press as unhandled, so this listener adds no behaviour.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()//添加长按监听事件
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                return false;
            }
        });


        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment is shown again while resumed, so files changed
        // elsewhere appear.
        if (isVisible() && isResumed())
        {
            refreshView();
        }

    }
}
