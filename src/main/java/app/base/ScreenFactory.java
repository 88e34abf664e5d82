/*
 * Overrides createFactory so each call returns a new FactoryImpl.
 */
package app.base;

import app.factory.Factory;
import app.factory.base.BaseScreenFactory;
import app.factory.impl.FactoryImpl;

public class ScreenFactory extends BaseScreenFactory {
    @Override
    public Factory createFactory() {
        return new FactoryImpl();
    }
}
