/*
 * API payload holding a label tree: a LabelList of Groups, each Group with its Child labels, and
 * each Child able to nest further Children to any depth. Every Parcelable constructor reads fields
 * in exactly the order its writeToParcel writes them, so the two must change together. Each name
 * setter also stores a display version produced by AppUtils.toDisplayText, while unparceling
 * restores the stored display text instead of recomputing it.
 */
package com.obtaren.category.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

import com.obtaren.api.bean.BaseApiDataBean;

import java.util.ArrayList;
import java.util.List;

public class ApiLabelDataBean extends BaseApiDataBean {
    private LabelList labelList;
    private int version = 0;

    public LabelList getLabelList() {
        return labelList;
    }

    public int getVersion() {
        return version;
    }

    public void setLabelList(LabelList labelList) {
        this.labelList = labelList;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Top of the parcelable tree; it carries only the group list.
     */
    public static class LabelList implements Parcelable {
        /**
         * Android finds the unparceling factory through this public static CREATOR field, so its
         * name and modifiers must stay.
         */
        public static final Creator<LabelList> CREATOR = new Creator<LabelList>() {
            @Override
            public LabelList createFromParcel(Parcel in) {
                return new LabelList(in);
            }

            @Override
            public LabelList[] newArray(int size) {
                return new LabelList[size];
            }
        };
        private List<Group> groupList;

        public LabelList() {
        }

        protected LabelList(Parcel in) {
            // Reads back the list writeToParcel wrote with writeTypedList, building each Group
            // through Group.CREATOR.
            groupList = in.createTypedArrayList(Group.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<Group> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<Group> groupList) {
            this.groupList = groupList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(groupList);
        }
    }

    public static class Group implements Parcelable {
        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };
        private List<Child> labelTwoList;
        private String groupId;
        private String groupName;
        private String imageUrl;
        private String displayGroupName;

        public Group() {
        }

        /**
         * Reads groupId, groupName, imageUrl, the label list, then displayGroupName, matching
         * writeToParcel; reordering either side shifts every later field.
         */
        protected Group(Parcel in) {
            groupId = in.readString();
            groupName = in.readString();
            imageUrl = in.readString();
            // The list is created here because readList only appends into an existing list; it
            // pairs with writeList, which tags each element with its class, so Child's class
            // loader is passed to resolve it.
            in.readList(this.labelTwoList = new ArrayList<>(), Child.class.getClassLoader());
            this.displayGroupName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDisplayGroupName() {
            return displayGroupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public List<Child> getLabelTwoList() {
            return labelTwoList;
        }

        /**
         * Expects the raw group name and stores its toDisplayText form; passing already-converted
         * text converts it again.
         */
        public void setDisplayGroupName(String groupName) {
            displayGroupName = AppUtils.toDisplayText(groupName);
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * Also refreshes displayGroupName, so the pair stays consistent when set through this
         * method.
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
            setDisplayGroupName(groupName);
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLabelTwoList(List<Child> labelTwoList) {
            this.labelTwoList = labelTwoList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupId);
            dest.writeString(groupName);
            dest.writeString(imageUrl);
            dest.writeList(labelTwoList);
            dest.writeString(displayGroupName);
        }
    }

    /**
     * One label node; childList holds nested Child nodes, so parceling recurses through the whole
     * subtree.
     */
    public static class Child implements Parcelable {
        public static final Creator<Child> CREATOR = new Creator<Child>() {
            @Override
            public Child createFromParcel(Parcel in) {
                return new Child(in);
            }

            @Override
            public Child[] newArray(int size) {
                return new Child[size];
            }
        };
        private List<Child> childList;
        private String labelId;
        private String labelName;
        private String imageUrl;
        private String noImageUrl;
        private String displayLabelName;

        public Child() {
        }

        /**
         * Field order here is labelId, labelName, displayLabelName, imageUrl, noImageUrl,
         * childList, which differs from Group's order and must match this class's writeToParcel.
         */
        protected Child(Parcel in) {
            labelId = in.readString();
            labelName = in.readString();
            displayLabelName = in.readString();
            imageUrl = in.readString();
            noImageUrl = in.readString();
            // Recurses through Child.CREATOR once per nested level, mirroring writeTypedList in
            // writeToParcel.
            childList = in.createTypedArrayList(Child.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<Child> getChildList() {
            return childList;
        }

        public String getDisplayLabelName() {
            return displayLabelName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getNoImageUrl() {
            return noImageUrl;
        }

        public void setChildList(List<Child> childList) {
            this.childList = childList;
        }

        /**
         * Takes the raw label name and stores its toDisplayText form.
         */
        public void setDisplayLabelName(String labelName) {
            displayLabelName = AppUtils.toDisplayText(labelName);
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        /**
         * Also derives displayLabelName, keeping the raw and display names consistent.
         */
        public void setLabelName(String labelName) {
            this.labelName = labelName;
            setDisplayLabelName(labelName);
        }

        public void setNoImageUrl(String noImageUrl) {
            this.noImageUrl = noImageUrl;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(labelId);
            dest.writeString(labelName);
            dest.writeString(displayLabelName);
            dest.writeString(imageUrl);
            dest.writeString(noImageUrl);
            dest.writeTypedList(childList);
        }
    }
}
