/*
 * Before any test runs, writes service files into a temporary directory, one per abstract factory
 * type and named after it, each listing the concrete factories. That directory is put on a
 * URLClassLoader set as the thread's context class loader, and it is restored afterwards. The
 * tests then ask a Registry for the best factory by rating, by explicit class name and by lookup
 * name, for the list of factories of a filtering or a plain type, and for a type no registered
 * factory suits.
 */
package org.dormelix.core.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.AbstractFilteringFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The plug-in types of this test are registered through service files in a temporary class path
 * entry, read the way the parts' own {@code META-INF/services} files are.
 */
public class RegistryTest {

  /**
   * Remembers which factory made it, so a test can tell which factory the registry picked.
   */
  public static class Plugin {
    final String by;

    Plugin(String by) {
      this.by = by;
    }
  }

  public abstract static class PluginFactory extends Factory<Plugin> {
    private static final long serialVersionUID = 1L;

    @Override
    public Plugin create(ParameterBlock parameters) {
      // The simple name of the concrete subclass, such as "FastFactory".
      return new Plugin(getClass().getSimpleName());
    }
  }

  /** Suits everything a little. */
  public static class GeneralFactory extends PluginFactory {
    private static final long serialVersionUID = 1L;
  }

  /** Suits "fast" best, anything else not at all; fails without a "kind". */
  public static class FastFactory extends PluginFactory {
    private static final long serialVersionUID = 1L;

    @Override
    public int supportsParameters(ParameterBlock parameters) {
      // The 5 has to beat the rating GeneralFactory keeps from Factory, since
      // choosesTheHighestRatedFactory expects FastFactory for "fast".
      return parameters.getSubBlockValue("kind").equals("fast") ? 5 : 0;
    }
  }

  /** Suits nothing. */
  public static class NeverFactory extends PluginFactory {
    private static final long serialVersionUID = 1L;

    @Override
    public int supportsParameters(ParameterBlock parameters) {
      return 0;
    }
  }

  /**
   * Filtering type; its service file lists all four lines of entries written below.
   */
  public static class AbstractPluginFactory extends AbstractFilteringFactory<PluginFactory> {
    private static final long serialVersionUID = 1L;
  }

  /**
   * Plain type with the same service file, used to compare listing with and without filtering.
   */
  public static class AbstractPlainFactory extends AbstractFactory<PluginFactory> {
    private static final long serialVersionUID = 1L;
  }

  /**
   * Filtering type listing only FastFactory and NeverFactory, so a "slow" request suits none of
   * them.
   */
  public static class AbstractPickyFactory extends AbstractFilteringFactory<PluginFactory> {
    private static final long serialVersionUID = 1L;
  }

  /**
   * Context class loader from before the test class, put back in restore().
   */
  private static ClassLoader old;

  @BeforeClass
  public static void registerFactories() throws Exception {
    File dir = Files.createTempDirectory("registry").toFile();
    File services = new File(dir, Registry.SERVICES);
    services.mkdirs();
    // Besides the three factories, the list has a comment line, a name with padding and a trailing
    // comment, a blank line and an unknown class. The plain listing at 683 expects 3 factories, so
    // the comment, the blank line and the unknown class yield none.
    List<String> lines = Arrays.asList("# test plug-ins", GeneralFactory.class.getName(),
        "  " + FastFactory.class.getName() + "  # ranks by kind", "",
        NeverFactory.class.getName(), "no.such.Factory");
    // Each service file is named after the abstract type it registers factories for.
    Files.write(new File(services, AbstractPluginFactory.class.getName()).toPath(), lines,
        StandardCharsets.UTF_8);
    Files.write(new File(services, AbstractPlainFactory.class.getName()).toPath(), lines,
        StandardCharsets.UTF_8);
    Files.write(new File(services, AbstractPickyFactory.class.getName()).toPath(),
        Arrays.asList(FastFactory.class.getName(), NeverFactory.class.getName()),
        StandardCharsets.UTF_8);
    old = Thread.currentThread().getContextClassLoader();
    // The parent is the test's own loader, so the listed classes resolve from the test classes
    // while the service files come from dir.
    Thread.currentThread().setContextClassLoader(
        new URLClassLoader(new URL[] {dir.toURI().toURL()}, RegistryTest.class.getClassLoader()));
  }

  @AfterClass
  public static void restore() {
    Thread.currentThread().setContextClassLoader(old);
  }

  private static ParameterBlock kind(String kind) {
    return new ParameterBlock().addSubBl("kind", kind);
  }

  @Test
  public void choosesTheHighestRatedFactory() {
    Registry reg = new Registry();
    PluginFactory f = reg.getFactory(AbstractPluginFactory.class, kind("fast"));
    assertEquals("FastFactory", f.create(kind("fast")).by);
    // For "slow" FastFactory rates 0, so GeneralFactory wins.
    assertEquals(GeneralFactory.class, reg.getFactory(AbstractPluginFactory.class, kind("slow"))
        .getClass());
    // a factory whose rating fails counts as not suiting
    assertEquals(GeneralFactory.class, reg.getFactory(AbstractPluginFactory.class,
        new ParameterBlock()).getClass());
    // the registry hands out one shared instance per factory
    assertSame(f, reg.getFactory(AbstractPluginFactory.class, kind("fast")));
    // A lookup by class name returns the same shared instance as the rated lookup.
    assertSame(f, reg.getFactory(FastFactory.class.getName()));
    assertNull(reg.getFactory("no.such.Factory"));
  }

  @Test
  public void aNamedFactoryWinsOverTheRating() {
    Registry reg = new Registry();
    ParameterBlock named = kind("fast");
    // A block whose value is a factory class name selects that factory, even though FastFactory
    // rates "fast" higher.
    named.setValue(GeneralFactory.class.getName());
    assertEquals(GeneralFactory.class, reg.getFactory(AbstractPluginFactory.class, named)
        .getClass());
    // even one that rates itself 0
    assertEquals(NeverFactory.class, reg.getFactory(AbstractPluginFactory.class,
        new ParameterBlock(NeverFactory.class)).getClass());
    // a value that names no class leaves the choice to the rating
    named.setValue("fast please");
    assertEquals(FastFactory.class, reg.getFactory(AbstractPluginFactory.class, named)
        .getClass());
  }

  @Test
  public void listsOnlySuitingFactoriesOfAFilteringType() {
    Registry reg = new Registry();
    List<PluginFactory> filtered = reg.getFactoryList(AbstractPluginFactory.class, kind("fast"));
    // Ordered by rating, highest first; NeverFactory, rated 0, is left out of the filtering type's
    // list.
    assertEquals(Arrays.asList(FastFactory.class, GeneralFactory.class),
        Arrays.asList(filtered.get(0).getClass(), filtered.get(1).getClass()));
    assertEquals(2, filtered.size());
    // The plain type lists every loadable factory, whatever its rating.
    assertEquals(3, reg.getFactoryList(AbstractPlainFactory.class, kind("fast")).size());
  }

  @Test
  public void failsWhenNoFactoryFits() {
    try {
      // Both picky factories rate "slow" 0, so the registry is expected to throw
      // IllegalArgumentException naming the type.
      new Registry().getFactory(AbstractPickyFactory.class, kind("slow"));
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals(true, e.getMessage().contains(AbstractPickyFactory.class.getName()));
    }
  }
}
