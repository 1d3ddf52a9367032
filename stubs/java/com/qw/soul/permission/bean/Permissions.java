// Stand-in for SoulPermission's permission list (com.qw.soul.permission.bean.Permissions; the
// library is not served): the permissions to check and ask for, by name.
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] permissions;

    private Permissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions);
    }

    public String[] getPermissionsString() {
        return permissions;
    }
}
