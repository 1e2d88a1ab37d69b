/*
 * Predicts a configuration's performance with a Weka classifier applied to problem features. The
 * classifier is set directly or deserialised from a classpath resource, and a dataset read from
 * another resource supplies the attribute layout. Both must be present before predictPerformance,
 * which turns the features into an instance and classifies it.
 */
package guise.algorithmselection.problemsolver.synthetic.performancepredictor;

import guise.algorithmselection.problemsolver.synthetic.composer.PredictorEnsembleResultComposer;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.asf.spdm.generators.IPerformancePredictor;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.WekaException;
import weka.core.converters.ConverterUtils;

public class WekaPerformancePredictor implements IPerformancePredictor {

private static final long serialVersionUID = 367991890779108079L;


private Classifier classifier;
 
 private Instances dataSet;
   
 public void setClassifier(Classifier classifier) {
  this.classifier = classifier;
 }
 
 public void readClassifier(String fileName) throws Exception {
  // The resource is read through Java deserialisation and closed by try-with-resources; a missing
  // resource makes the stream constructor fail.
  try (ObjectInputStream objectInputStream = new ObjectInputStream(WekaPerformancePredictor.class.getClassLoader().getResourceAsStream(fileName))) {    
   classifier = (Classifier)objectInputStream.readObject();
   SimSystem.report(Level.FINEST, "LOADED model:\n" + classifier);
  }
 }
 
 public void readDataSet(String problemDescriptionFile) throws WekaException {
  ConverterUtils.DataSource source = new ConverterUtils.DataSource(PredictorEnsembleResultComposer.class.getClassLoader().getResourceAsStream(problemDescriptionFile));
  try {
   dataSet = source.getDataSet();
  }
  catch(Exception e) {
   throw new WekaException(e.getMessage());
  }
  // The last attribute is taken as the class, which is the value classifyInstance predicts.
  dataSet.setClassIndex(dataSet.numAttributes() - 1);
 }
 
 protected Instance createFeatureInstance(Features features) {
  Instance instance = new Instance(dataSet.numAttributes());
  instance.setDataset(dataSet);
  instance.setClassMissing();
  Iterator<Map.Entry<String, Serializable>> i = features.entrySet().iterator();
  int featureIndex = 0;
  while(i.hasNext()) {
   Map.Entry<String, Serializable> featureEntry = i.next();
   // Features go to attributes 0, 1, 2, ... in the map's iteration order, so that order must match
   // the dataset's attribute order; each value must be a Number or the cast fails.
   instance.setValue(featureIndex++, ((Number)featureEntry.getValue()).doubleValue());
  }
  return instance;
 }
 
 @Override
 public double predictPerformance(Features features, Configuration config) {
  Instance instance = createFeatureInstance(features);
  try {
   return classifier.classifyInstance(instance);
  }
  catch(Exception e) {
   SimSystem.report(e);
   return 0;
  }
 }

}
