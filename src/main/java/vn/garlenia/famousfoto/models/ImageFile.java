/*
 * Represents an image in the app's external files folder together with the path of its thumbnail,
 * and can be sent between Android components as a Parcelable. Two static methods list a subfolder;
 * both create the folder when it is missing and keep only names ending in .png or names with no
 * dot. The second method also builds ImageFile objects and skips any image that has no thumbnail
 * of the same name under Thumb/Download, Thumb/Created or Thumb/Sticker. Parceling writes and
 * reads the same five strings in one fixed order.
 */
package vn.garlenia.famousfoto.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;

import vn.garlenia.famousfoto.libs.filehelper.FileHelper;

public class ImageFile implements Parcelable{
    public String fileDirectory;
    public String thumbDirectory;
    public String filePath;
    public String fileName;
    public String fileLastModify;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping either order would
     * put values into the wrong fields.
     */
    private ImageFile(Parcel in) {
        fileDirectory = in.readString();
        thumbDirectory = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        fileLastModify = in.readString();
    }

    /**
     * Removes both the image, by its absolute path, and its thumbnail, so one call clears both
     * files.
     */
    public static void delete(ImageFile imageFile) {
        FileHelper.deleteFile(imageFile.fileDirectory);
        FileHelper.deleteFile(imageFile.thumbDirectory);
    }

    /**
     * fileLastModify is File.lastModified() turned into a string of milliseconds. The thumbnail
     * path comes from the caller and is not checked here.
     */
    public ImageFile(File file, String thumb) {
        this.fileDirectory = file.getAbsolutePath();
        this.filePath = file.getPath();
        this.fileName = file.getName();
        this.fileLastModify = file.lastModified()+"";
        this.thumbDirectory = thumb;
    }

    public static ArrayList<String> getAllfilePathStringInFolder(Context mContext, String folderName) {
        ArrayList<String> pathArrayList = new ArrayList<String>();
        File path = mContext.getExternalFilesDir(null);
        // The folder path is joined by plain string concatenation, so folderName must start with a
        // separator; "/Created" gives <external files>/Created.
        File checkDirectory = new File(path + folderName);
        if (checkDirectory.exists() == false) {
            checkDirectory.mkdirs();
        }

        File[] myAlbums = checkDirectory.listFiles();
        // listFiles() returns null when the directory could not be created or read
        if (myAlbums == null) {
            return pathArrayList;
        }
        for (File file : myAlbums) {
            // Accepts names ending in .png and names with no dot at all; "a.jpg" is skipped and
            // "a" is kept.
            if (file.getName().endsWith(".png") || file.getName().indexOf(".")==-1) {
                {
                    pathArrayList.add(file.getAbsolutePath());
                }
            }
        }
        return pathArrayList;
    }

    public static ArrayList<ImageFile> getAllfilePathInFolder(Context mContext, String folderName) {
        ArrayList<ImageFile> pathArrayList = new ArrayList<ImageFile>();
        File path = mContext.getExternalFilesDir(null);
        File checkDirectory = new File(path + folderName);
        if (checkDirectory.exists() == false) {
            checkDirectory.mkdirs();
        }

        File[] myAlbums = checkDirectory.listFiles();
        // listFiles() returns null when the directory could not be created or read
        if (myAlbums == null) {
            return pathArrayList;
        }
        for (File file : myAlbums) {
            if (file.getName().endsWith(".png") || file.getName().indexOf(".")==-1) {
                // indexOf > 0 needs the word after the first character, which holds for
                // "/Download" (index 1). A folderName that begins with the word itself (index 0)
                // falls through to the Sticker branch.
                if(folderName.indexOf("Download")>0)
                {
                    // The thumbnail must exist under the same file name; otherwise the image is
                    // left out of the result.
                    if(FileHelper.fileExist(mContext.getExternalFilesDir(null) +"/Thumb/Download/"+ file.getName()))
                    {
                        pathArrayList.add(new ImageFile(file,mContext.getExternalFilesDir(null) +"/Thumb/Download/"+ file.getName()));
                    }
                }
                else if(folderName.indexOf("Created")>0)
                {
                    if(FileHelper.fileExist(mContext.getExternalFilesDir(null) +"/Thumb/Created/"+ file.getName()))
                    {
                        pathArrayList.add(new ImageFile(file,mContext.getExternalFilesDir(null) +"/Thumb/Created/"+ file.getName()));
                    }
                }
                else
                {
                    // Every folderName that matches neither Download nor Created looks up its
                    // thumbnail under Thumb/Sticker.
                    if(FileHelper.fileExist(mContext.getExternalFilesDir(null) +"/Thumb/Sticker/"+ file.getName()))
                    {
                        pathArrayList.add(new ImageFile(file,mContext.getExternalFilesDir(null) +"/Thumb/Sticker/"+ file.getName()));
                    }
                }

            }
        }
        return pathArrayList;
    }



    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The write order must stay in step with the Parcel constructor, which reads fileDirectory,
     * thumbDirectory, filePath, fileName and then fileLastModify.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileDirectory);
        dest.writeString(thumbDirectory);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(fileLastModify);
    }

    /**
     * Parcelable requires this public static CREATOR so the platform can rebuild ImageFile
     * objects, one at a time or as arrays.
     */
    public static final Parcelable.Creator<ImageFile> CREATOR = new Parcelable.Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
