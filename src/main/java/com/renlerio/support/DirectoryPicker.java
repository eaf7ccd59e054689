/*
 * Folder chooser screen: the list shows the entries of one folder under a header button that picks
 * that folder. Tapping a subfolder opens another DirectoryPicker for result with the same options.
 * When a nested picker returns a path, each picker above it passes that path up and finishes, so
 * the whole chain closes back to the first caller. Backing out of a nested picker returns to its
 * parent's list.
 */
package com.renlerio.support;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user walk the folders (from extra "startDir", else the external storage) and choose
 * one: the result Intent carries its path as "chosenDir". With extra "onlyDirs" (default true)
 * only folders are listed; "showHidden" lists hidden ones too.
 */
public class DirectoryPicker extends ListActivity {
    public static final String START_DIR = "startDir";
    public static final String ONLY_DIRS = "onlyDirs";
    public static final String SHOW_HIDDEN = "showHidden";
    public static final String CHOSEN_DIRECTORY = "chosenDir";

    /**
     * The folder shown; set once in onCreate and never changed, since each subfolder gets its own
     * activity.
     */
    File dir;
    boolean showHidden = false;
    boolean onlyDirs = true;
    /**
     * Kept in the same order as the adapter's names, so a list index maps straight to a File.
     */
    File[] entries = new File[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        dir = Environment.getExternalStorageDirectory();
        if (extras != null) {
            String preferredStartDir = extras.getString(START_DIR);
            showHidden = extras.getBoolean(SHOW_HIDDEN, false);
            onlyDirs = extras.getBoolean(ONLY_DIRS, true);
            if (preferredStartDir != null) {
                File startDir = new File(preferredStartDir);
                // A start path that is missing or is not a folder is ignored, and the external
                // storage root is kept.
                if (startDir.isDirectory()) {
                    dir = startDir;
                }
            }
        }
        setTitle(dir.getAbsolutePath());

        Button chooseButton = new Button(this);
        chooseButton.setText("选择此目录: " + dir.getName());
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDir(dir.getAbsolutePath());
            }
        });
        ListView listView = getListView();
        // The header is added before setListAdapter because older Android versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(chooseButton);
        listView.setTextFilterEnabled(true);

        if (!dir.canRead()) {
            // Listing goes on anyway; an unreadable folder yields an empty list.
            Toast.makeText(this, "无法读取此目录", Toast.LENGTH_LONG).show();
        }
        entries = listEntries(dir);
        List<String> names = new ArrayList<>(entries.length);
        for (File entry : entries) {
            names.add(entry.getName());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row: with one header, position 3 is entries[2], and
                // the header itself gives -1 and is ignored here.
                int index = position - getListView().getHeaderViewsCount();
                // Plain files (listed when onlyDirs is false) cannot be opened, so tapping them
                // does nothing.
                if (index < 0 || index >= entries.length || !entries[index].isDirectory()) {
                    return;
                }
                Intent intent = new Intent(DirectoryPicker.this, DirectoryPicker.class);
                intent.putExtra(START_DIR, entries[index].getAbsolutePath());
                intent.putExtra(SHOW_HIDDEN, showHidden);
                intent.putExtra(ONLY_DIRS, onlyDirs);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child (back pressed) leaves this picker open at its own folder.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            returnDir(data.getStringExtra(CHOSEN_DIRECTORY));
        }
    }

    void returnDir(String path) {
        Intent result = new Intent();
        result.putExtra(CHOSEN_DIRECTORY, path);
        setResult(RESULT_OK, result);
        finish();
    }

    File[] listEntries(File parent) {
        File[] files = parent.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (!showHidden && file.getName().startsWith(".")) return false;
                return !onlyDirs || file.isDirectory();
            }
        });
        // listFiles returns null when the folder cannot be read or is not a directory.
        if (files == null) return new File[0];
        // File order compares the paths, so with one parent this sorts by name, case-sensitively.
        Arrays.sort(files);
        return files;
    }
}
