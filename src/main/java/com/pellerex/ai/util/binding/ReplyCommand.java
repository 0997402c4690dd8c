/*
 * Wraps either an Action or a Consumer as a command that views can trigger, with an optional
 * Boolean Func that can block it.
 */
package com.pellerex.ai.util.binding;

public class ReplyCommand<T> {
    private Action action;
    private Consumer<T> consumer;
    private Func<Boolean> canExecute;


    /**
     * If no predicate is set, the command counts as runnable.
     */
    private boolean checkCanExecute() {
        if (canExecute == null) {
            return true;
        } else {
            return canExecute.call();
        }
    }

    public ReplyCommand(Action execute) {
        this.action = execute;
    }

    /**
     * Does nothing for a command built from a Consumer, because action stays null in that case.
     */
    public void execute() {
        if (action != null && checkCanExecute()) {
            action.call();
        }
    }


    public ReplyCommand(Consumer<T> execute) {
        this.consumer = execute;
    }

    /**
     * Does nothing for a command built from an Action; the parameter is handed straight to the
     * consumer.
     */
    public void executeWith(T parameter) {
        if (consumer != null && checkCanExecute()) {
            consumer.accept(parameter);
        }
    }


}
