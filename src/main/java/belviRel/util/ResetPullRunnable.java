/*
 * A Runnable that sets ExitHelper's flag back to false when it runs.
 */
package belviRel.util;

class ResetPullRunnable implements Runnable {
    final ExitHelper owner;

    ResetPullRunnable(ExitHelper prmOwner) {
        owner = prmOwner;
    }

    @Override
    public void run() {
        owner.flag = false;
    }
}
