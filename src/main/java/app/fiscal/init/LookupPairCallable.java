/*
 * Looks up a user by login and password through the user repository's DAO and returns the DAO
 * result as an untyped Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class LookupPairCallable implements Callable {

    public final UserRepository owner;
    public final String first;
    public final String second;

    @Override
    public final Object call() {
        UserRepository userRepository = owner;
        // The fields are copied into locals named for their roles: first is the login and second
        // the password, the order findUser expects.
        String login = first;
        String password = second;
        return userRepository.userDao.findUser(login, password);
    }

    public LookupPairCallable(UserRepository userRepository, String login, String password) {
        this.owner = userRepository;
        this.first = login;
        this.second = password;
    }
}
