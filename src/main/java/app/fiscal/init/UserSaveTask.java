/*
 * Runnable queued by UserRepository.saveUser that inserts the captured User through userDao when
 * run.
 */
package app.fiscal.init;

import app.db.entity.User;

public final class UserSaveTask implements Runnable {
    public final UserRepository owner;
    public final User user;

    @Override
    public final void run() {
        UserRepository repository = this.owner;
        User entity = this.user;
        repository.userDao.insert(entity);
    }

    public UserSaveTask(UserRepository repository, User entity) {
        this.owner = repository;
        this.user = entity;
    }
}
