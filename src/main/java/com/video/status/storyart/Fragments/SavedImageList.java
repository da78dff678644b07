/*
 * Lists saved PNG images in a two-column grid and lets the user open, share or delete them.
 * onCreateView keeps the activity and the RecyclerView in static fields and starts GetingFile,
 * whose background scan collects matching paths and whose completion copies them into fileList and
 * rebuilds the adapter. A touch listener records the tapped path, which CliclItems then acts on
 * according to its type code, and a successful delete runs the scan again. onResume rebuilds the
 * whole view when a shared preference flag asks for it.
 */
package com.video.status.storyart.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.video.status.storyart.Activity.Adpter.ADPimageF;
import com.video.status.storyart.Activity.ImageListPager;
import com.video.status.storyart.Common.ChangeConstants;
import com.video.status.storyart.Common.Debug;
import com.video.status.storyart.Common.Utils;
import com.video.status.storyart.R;

import java.io.File;
import java.util.ArrayList;

public class SavedImageList extends BaseFragment {

    /**
     * Last tapped child and its adapter position, written by the intercept listener.
     */
    static View ChildView1IF;
    static int rvimPositionIF;
    static ADPimageF aDPimageF;
    /**
     * Hosting activity from the latest onCreateView; the static methods use it for the grid,
     * toasts and intents.
     */
    public static Context context;
    /**
     * singleimgpathIF is the file path of the last tapped cell and is what share and delete act
     * on; positionImgpath holds the last position string from CliclItems.
     */
    static String singleimgpathIF, positionImgpath;
    public static String TAG;

    @Override
    @SuppressLint("StaticFieldLeak")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_list, container, false);
        TAG = getClass().getName();
        context = getActivity();
        // Assigned before GetingFile so that the scan's completion finds the grid to fill.
        recyclerViewIF = rootView.findViewById(R.id.recycler_view);
        GetingFile();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager stores "YES" after a delete; refresh() resumes this again, so clear it first.
        if ("YES".equals(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("FLAG_REFRESH_PAGER", "NO"))) {
            Utils.setPref(getActivity(), "FLAG_REFRESH_PAGER", "NO");
            refresh();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static void GetingFile() {
        // The scan fills its own list on a background thread, and onPostExecute puts it in
        // fileList and builds the grid on the main thread, so the grid shown meanwhile keeps
        // the list it indexes.
        AsyncTask<Void, Void, Void> myAsyncTask = new AsyncTask<Void, Void, Void>() {
            // Each call makes a new task with its own empty list; if the scan throws, whatever was
            // collected before the error is still shown.
            ArrayList<String> found = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                try {
                    findPixelFrame(new File(ChangeConstants.Dir_saved_path), found);
                } catch (Exception ex) {
                    Debug.PrintException(ex);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {

                super.onPostExecute(param);
                fileList.clear();
                fileList.addAll(found);
                Debug.e(TAG, "fileList@@@@" + fileList);
                // Runs after every scan, so each rescan swaps in a new adapter and adds one more
                // touch listener to the same RecyclerView; all of them write the same static
                // fields.
                setRecycleView();
            }

        };
        myAsyncTask.execute();
    }

    /**
     * Builds a fresh adapter from fileList; the touch listener maps the tapped adapter position
     * back into fileList, which holds because the adapter was filled from that same list in the
     * same order.
     */
    private static void setRecycleView() {
        recyclerViewIF.setLayoutManager(new GridLayoutManager(context, 2));
        aDPimageF = new ADPimageF(context);
        aDPimageF.addAll(fileList);
        recyclerViewIF.setAdapter(aDPimageF);
        recyclerViewIF.addOnItemTouchListener(
                new RecyclerView.OnItemTouchListener() {
                    GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }

                    });

                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        ChildView1IF = rv.findChildViewUnder(e.getX(), e.getY());
                        if (ChildView1IF != null && gestureDetector.onTouchEvent(e)) {
                            rvimPositionIF = rv.getChildAdapterPosition(ChildView1IF);
                            singleimgpathIF = fileList.get(rvimPositionIF);
                        }
                        // Returning false leaves scrolling and the cells' own clicks to the
                        // RecyclerView.
                        return false;

                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                }
        );
    }

    static int DownloandType = 0;
    /**
     * Set in onCreateView and reused by every rebuild from the static methods.
     */
    static public RecyclerView recyclerViewIF;
    /**
     * List behind the grid and the pager extras; onPostExecute replaces its contents on the main
     * thread after each scan.
     */
    public static ArrayList<String> fileList = new ArrayList<>();

    /**
     * Walks the tree depth first and adds the absolute path of each file ending in .png whose full
     * path contains "Status" anywhere, parent folders included; a/Status3.png matches, and so does
     * every PNG inside a folder named Status.
     */
    public static void findPixelFrame(File root, ArrayList<String> fileList) {
        File[] list = root.listFiles();
        for (File f : list) {
            if (f.isDirectory()) {
                findPixelFrame(f, fileList);
            } else {
                if (f.getAbsolutePath().endsWith(".png") && f.getAbsolutePath().contains("Status")) {
                    fileList.add(f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Unlike findPixelFrame, this adds directory paths as well as .png files, matches on the name
     * alone, and appends to the shared fileList without clearing it, so repeated calls accumulate
     * entries.
     */
    public static ArrayList<String> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    fileList.add(listFile[i].getAbsolutePath());
                    getfile(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".png")) {
                        fileList.add(listFile[i].getAbsolutePath());
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Type 1 opens ImageListPager with fileList, the position parsed as an int (it must be
     * numeric) and tab type 2; type 2 shares and type 4 deletes the last tapped path; any other
     * type only records its inputs.
     */
    public static void CliclItems(String position, int type) {
        Debug.e(TAG, "CLICK singleimgpathIF-------->" + singleimgpathIF);
        Debug.e(TAG, "CLICK position-------->" + position);
        Debug.e(TAG, "CLICK type-------->" + type);
        positionImgpath = position;
        DownloandType = type;
        if (type == 1) {
            Intent intent = new Intent(context, ImageListPager.class);
            intent.putExtra("imagepager", fileList);
            intent.putExtra("currentPos", Integer.parseInt(position));
            intent.putExtra("tabtype", 2);
            context.startActivity(intent);
        } else if (type == 2) {
            SavedImageList.ShareImage(singleimgpathIF);
        } else if (type == 4) {
            SavedImageList.DeleteImage(singleimgpathIF);
        }
    }

    /**
     * A successful delete rescans so the grid drops the file; a failed one leaves the list as it
     * was and only shows a toast.
     */
    static public void DeleteImage(String fileName) {
        File file = new File(fileName);
        boolean deleted = file.delete();
        if (deleted) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            GetingFile();
        } else {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same send as ImageList.StatusW: one fixed app package, FileProvider URI with read grant, and
     * every failure caught and logged.
     */
    static public void StatusW(String filePath) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setType("image/jpeg");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath)));
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Debug.e(TAG, "ErrorMSG" + e.getMessage());
        }
    }

    /**
     * Opens a chooser for any app with a FileProvider URI and read grant; nothing is caught here.
     */
    static public void ShareImage(String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath)));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "Share image via..."));
    }

    /**
     * Detaching and reattaching in one transaction rebuilds this fragment's view, so onCreateView
     * runs again and starts a new scan.
     */
    private void refresh() {
        getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }
}
