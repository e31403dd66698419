package app.db.entity;

import com.mivano.core.models.enums.UserRoles;

import java.util.List;

/**
 * A row of users: id is companyId, name is username, login is firstName, password is lastName,
 * phone is email, cashierId is operatorId and isSignIn is active.
 */
public class User {

    public int companyId;
    public String username;
    public String firstName;
    public String lastName;
    public String email;
    public int operatorId;
    public List<String> roles;
    public Boolean active;

    public User() {
    }

    public User(String name, String login, String password, int cashierId, List<String> roles) {
        this.username = name;
        this.firstName = login;
        this.lastName = password;
        this.operatorId = cashierId;
        this.roles = roles;
    }

    public boolean isAdmin() {
        return roles != null && roles.contains(UserRoles.ADMIN.getType());
    }

    public boolean isCashier() {
        return roles != null && roles.contains(UserRoles.CASHIER.getType());
    }

    /**
     * The cashier as the fiscal server knows him: his cashier number and name.
     */
    public Currency toOperator() {
        return new Currency(operatorId, username);
    }
}
