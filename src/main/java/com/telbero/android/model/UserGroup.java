/*
 * A named group of users whose name is stored with its first letter in upper case; for example,
 * "admins" becomes "Admins".
 */
package com.telbero.android.model;

import java.util.ArrayList;
import java.util.List;

public class UserGroup {
    private final String groupName;
    private final List<User> users;

    public UserGroup(String groupName, List<User> users) {
        this.groupName = prettifyGroupName(groupName);
        // The list is copied, so later changes to the caller's list do not show up here.
        this.users = new ArrayList<User>(users);
    }

    /**
     * A null name throws at isEmpty, and an empty name passes through unchanged.
     */
    private String prettifyGroupName(String groupName) {
        if (!groupName.isEmpty()) {
            int indexFirstLetter = 0;
            groupName = groupName.substring(indexFirstLetter, indexFirstLetter + 1).toUpperCase()
                    + groupName.substring(indexFirstLetter + 1);
        }
        return groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<User> getUsers() {
        return users;
    }
}
