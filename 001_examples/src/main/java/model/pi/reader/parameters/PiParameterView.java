/*
 * Builds an editable Swing tree of the parameters parsed from a pi model's text, nested as root,
 * process, parameter, and then a type leaf and a value leaf. Double-clicking a value leaf opens an
 * editor. On commit the tree model parses the text as a Double for channel parameters or an
 * Integer otherwise, and stores it in RESULT under a process-qualified name, which getParameters
 * hands out. A text field above the tree feeds its lowercased content into the TextFilter of the
 * FilteredTreeModel. Each selection change stores the first PiNodeInfo on the selected path in
 * selectedNodeInfo.
 */
package model.pi.reader.parameters;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import model.pi.document.text.PiTextDocument;
import model.pi.symbolic.PiSymbolicModel;

import org.dormelix.SimSystem;
import org.dormelix.gui.application.Contribution;
import org.dormelix.gui.application.james.DefaultTreeView;
import org.dormelix.gui.application.resource.IconManager;
import org.dormelix.gui.application.resource.iconset.IconIdentifier;
import org.dormelix.gui.server.view.util.UserMutableTreeNode;
import org.dormelix.gui.utils.FilteredTreeModel;
import org.dormelix.gui.utils.TextFilter;

public class PiParameterView extends DefaultTreeView{
	
	/**
	 * Set at the end of the constructor; createContent's filter listener casts its filter to
	 * TextFilter, so it depends on this model being built with one.
	 */
	private FilteredTreeModel<String> filterModel;
	/**
	 * Holds the first PiNodeInfo on the path of the current selection, or null when the path has
	 * none.
	 */
	PiNodeInfo selectedNodeInfo;
	
	//TreeModel class for the Filter Tree View
	private class PiParametersTreeModel extends DefaultTreeModel {
		private static final long serialVersionUID = -4994398917081163107L;
		private final DefaultMutableTreeNode root;
		
		/**
		 * The whole tree is built eagerly here; if parsing failed and params is null, only the
		 * root is shown. Passing true makes leaves created with allowsChildren false display as
		 * leaves.
		 */
		public PiParametersTreeModel(final Map<String,LinkedHashMap<String,String>> params) {
			super(new DefaultMutableTreeNode("<html><b>Parameters</b></html>"), true);
			this.root = (DefaultMutableTreeNode) getRoot();
			
			getParameterTree(root,params);
		}
	
		@Override
		public void valueForPathChanged(TreePath path, Object newValue) {
			// extract the node to be changed
			 DefaultMutableTreeNode aNode = (DefaultMutableTreeNode) path.getLastPathComponent();
			 
			 String value=newValue.toString();
			 
			 // Edited paths run root, process, parameter, value, so index 2 is the parameter node;
			 // for example, the path Parameters/P/n/5 gives node "n".
			 DefaultMutableTreeNode parent = (DefaultMutableTreeNode) path.getPath()[2];
			 
			 String procDescription = getParameterName(parent);
			 // the type node is the first child of the parameter node
			 DefaultMutableTreeNode neighbour = (DefaultMutableTreeNode) parent.getChildAt(0);
			 
			 PiNodeInfo info = (PiNodeInfo) neighbour.getUserObject();
			 // Channel values are parsed as Double and process counts as Integer; text that is not
			 // a number is rejected and neither the node nor the stored value changes.
			 try {
			 // Only the exact type "channel" takes the Double branch; the "process count" type
			 // takes the Integer branch, so "2.5" is rejected there.
			 if(info.value.equals("channel")){
				 Double val = new Double((String) newValue);
				 // RESULT belongs to this view and only holds the values edited in it.
				 RESULT.put(procDescription,val);
			 }	 
			 else{
				 Integer val = new Integer((String)newValue);
				 RESULT.put(procDescription,val);
			 }
			 } catch (NumberFormatException e) {
				 return;
			 }
			// modify the user object with new value
			 aNode.setUserObject(new PiNodeInfo("value", value));
		}
		
	}
	
	 /**
	  * Both string branches below set the same bold text and differ only in the icon.
	  */
	 private class PiTreeCellRenderer extends DefaultTreeCellRenderer {
		 	private static final long serialVersionUID = -2997318588761651213L;
		 
			@Override
			public Component getTreeCellRendererComponent(JTree tree,
					Object value, boolean selected, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {

				Component c = super.getTreeCellRendererComponent(tree, value,
						selected, expanded, leaf, row, hasFocus);

				if (c instanceof JLabel) {
					JLabel label = (JLabel) c;
					Object userObject = ((DefaultMutableTreeNode) value)
							.getUserObject();

					if (userObject instanceof String) {
						String param = (String) userObject;
						// Code points 97 to 122 are 'a' to 'z'. Lowercase names, the channel
						// parameters, get the open icon; the root, whose text starts with '<',
						// process names and other parameters get the folder icon. A non-empty
						// string is assumed.
						int beg = param.codePointAt(0);
							if (beg > 96 && beg < 123) {
								label.setText(String.format(
										"<html><b>%s</b>", param));
								label.setIcon(IconManager
										.getIcon(IconIdentifier.OPEN_SMALL));
							}
							else{
								label.setText(String.format(
										"<html><b>%s</b>", param));
								label.setIcon(IconManager
										.getIcon(IconIdentifier.FOLDER_SMALL));
							}
					} else if (userObject instanceof PiNodeInfo) {
						PiNodeInfo info = (PiNodeInfo) userObject;
						// Type leaves show their type text in italics. Value leaves keep the text
						// the superclass set and only get a new icon; other types are left
						// unchanged.
						switch (info.type) {
						case "parameterType":
							label.setText(String.format("<html><i>%s</i>",
									info.value));
							label.setIcon(IconManager
									.getIcon(IconIdentifier.INFO_SMALL));
							break;
						case "value":
							label.setIcon(IconManager
									.getIcon(IconIdentifier.NEW_SMALL));
							label.setSize(10, 1);
							break;
			
						}

					}

				}
				return c;

			}
		}
	 
	 /**
	 * Creates a unique identifier for parameters with same name in different processes.
	 *
	 * 
	 * @param node the parameter node
	 * @return the parameter name, prefixed with the process name unless it starts with '!', '?' or '~'
	 */
	private static String getParameterName(DefaultMutableTreeNode node){
		String name = (String) node.getUserObject();
		// For example, parameter "n" under process "P" becomes "P_n", while "!x" stays "!x"
		// whatever its process, so such names share one key across processes.
		if (name.codePointAt(0)!='!' && name.codePointAt(0)!='?' && name.codePointAt(0)!='~') {
			DefaultMutableTreeNode process = (DefaultMutableTreeNode) node.getParent();
			name = process.getUserObject() + "_" + name;
			}
		
		return name;
	}
	 
	 
	/**
	 * Creates the parameter tree for the Filter Tree View
	 * 
	 * 
	 * @param root the tree root
	 * @param params the parameters per process
	 */
	public static void getParameterTree(DefaultMutableTreeNode root,Map<String,LinkedHashMap<String,String>> params) {

		if (params != null) {
			for (Map.Entry<String, LinkedHashMap<String,String>> entry : params.entrySet()) {

				DefaultMutableTreeNode node = new DefaultMutableTreeNode(
						entry.getKey());
				root.add(node);

				for (Map.Entry<String, String> paramEntry : entry.getValue().entrySet()) {
					String param = paramEntry.getKey();
					String type = "";

					DefaultMutableTreeNode paramNode = new DefaultMutableTreeNode(
							param);
					node.add(paramNode);
					// The parameter's kind follows its first character: a lowercase ASCII letter
					// means "channel", anything else means "process count". Both branches build
					// the same value leaf.
					int beg = param.codePointAt(0);
					DefaultMutableTreeNode valNode;
					if (beg > 96 && beg < 123) {
						type = "channel";
						valNode = new DefaultMutableTreeNode(
								new PiNodeInfo("value", paramEntry.getValue().toString()), false);
						paramNode.add(valNode);
					} else {
						type = "process count";
						valNode = new DefaultMutableTreeNode(
								new PiNodeInfo("value", paramEntry.getValue().toString()), false);
						paramNode.add(valNode);
					}

					DefaultMutableTreeNode typeNode = new DefaultMutableTreeNode(
							new PiNodeInfo("parameterType", type), false);
					paramNode.add(typeNode);
					// Adding valNode again moves it to the end, so the children end up as type
					// leaf then value leaf; valueForPathChanged relies on the type leaf being
					// child 0.
					paramNode.add(valNode);
				}
			}
		} 

	}
	
	/**
	 * Keys are the names from getParameterName and values are a Double or an Integer. It holds
	 * only values edited in this session, not the parsed defaults.
	 */
	private final Map<String, Object> RESULT = new HashMap<String, Object>();
	
	 public PiParameterView(PiSymbolicModel model) {
			super("Parameters",new DefaultTreeModel(null), Contribution.EDITOR, null);
			
			// filterText returns null if the text fails to parse; getParameterTree accepts that.
			Map<String,LinkedHashMap<String,String>> params = ParameterFilter.filterText(((PiTextDocument)model.getAsDocument(PiTextDocument.class)).getContent());

			DefaultTreeCellRenderer renderer = new PiTreeCellRenderer();
			setTreeCellRenderer(renderer);
			
			
			addTreeSelectionListener(new TreeSelectionListener() {

				@Override
				public void valueChanged(TreeSelectionEvent e) {
					selectedNodeInfo = PiParameterView.this.updateSelectedNode();
				}
			});

			setEditable(true);

			setTreeCellEditor(new DefaultTreeCellEditor(this.getTree(),
					new DefaultTreeCellRenderer() {
						private static final long serialVersionUID = -5596790275464077064L;

						@Override
						public Icon getClosedIcon() {
							return IconManager.getIcon(IconIdentifier.NEW_SMALL);
						}

						@Override
						public Icon getLeafIcon() {
							return IconManager.getIcon(IconIdentifier.NEW_SMALL);
						}

						@Override
						public Icon getOpenIcon() {
							return IconManager.getIcon(IconIdentifier.NEW_SMALL);
						}
					}) {

				@Override
				protected boolean canEditImmediately(EventObject event) {
					// Mouse events start editing only on a left-button double click; other events
					// use the default editor's rule.
					if (event instanceof MouseEvent) {
						return (((MouseEvent) event).getClickCount() == 2) && 
								(((MouseEvent) event).getButton() == MouseEvent.BUTTON1);
					}
					return super.canEditImmediately(event);

				}
				
				@Override
				public boolean isCellEditable(EventObject event) {
					
					// Editing is allowed only on value leaves. For mouse events the node under the
					// pointer is used, not the current selection, so a double click on a value
					// leaf edits that leaf.
					if(event.getSource() instanceof JTree){
					JTree jtree = (JTree) event.getSource();
					// for keyboard selection
					TreePath selectionPath = jtree.getSelectionPath();
					if (event instanceof MouseEvent) {
						selectionPath = jtree.getPathForLocation(
										((MouseEvent) event).getX(),
										((MouseEvent) event).getY());
					}
					if (selectionPath != null
										&& selectionPath.getLastPathComponent() instanceof DefaultMutableTreeNode) {
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath
								.getLastPathComponent();
						if (node.getUserObject() instanceof PiNodeInfo) {
							return ((PiNodeInfo) node.getUserObject()).type
									.equals("value")
									&& canEditImmediately(event);
						}
					}}
					
					return false;
				}
			});

			
			//The Filter
			filterModel = new FilteredTreeModel<>(
					new PiParametersTreeModel(params), new TextFilter());
			// The filtered model is installed last, after the renderer, selection listener and
			// editor have been set.
			setTreeModel(filterModel);
	 }
	 

	@Override
	public JComponent createContent() {
		JPanel panel = new JPanel(new BorderLayout());

		final JTextField filterTextField = new JTextField(30);
		
		Box filterTextBox = Box.createHorizontalBox();
		
		// Each insert, removal or attribute change resets the filter to the field's full text,
		// lowercased, so filtering follows every keystroke.
		filterTextField.getDocument().addDocumentListener(
				new DocumentListener() {
					@Override
					public void changedUpdate(DocumentEvent e) {
						try {
							((TextFilter) filterModel.getFilter())
									.setFilterValue(e
											.getDocument()
											.getText(0,
													e.getDocument().getLength())
											.toLowerCase());
						} catch (BadLocationException e1) {
							SimSystem.report(e1);
						}
					}

					@Override
					public void insertUpdate(DocumentEvent e) {
						changedUpdate(e);
					}

					@Override
					public void removeUpdate(DocumentEvent e) {
						changedUpdate(e);
					}
				});
		filterTextBox.add(Box.createHorizontalStrut(10));
		filterTextBox.add(new JLabel("Filter tree by text:"));
		filterTextBox.add(Box.createHorizontalStrut(5));
		filterTextBox.add(filterTextField);
		filterTextBox.add(Box.createHorizontalStrut(10));

		panel.add(filterTextBox, BorderLayout.NORTH);
		// The tree from the superclass fills the center, with the filter row above it.
		panel.add(super.createContent(), BorderLayout.CENTER);
		
		
		return panel;
	}
	 
	/**
	 * This returns the view's own map of edited values itself, not a copy.
	 */
	public Map<String, Object> getParameters() {
		return RESULT;
	}
	
	
	/**
	 * Walks the user objects from the root down to the selected node and returns the first
	 * PiNodeInfo found. It returns null when the selection is not a UserMutableTreeNode or its
	 * path holds no PiNodeInfo.
	 */
	public PiNodeInfo updateSelectedNode() {
		Object n = getSelectedTreeNode();
		if (n instanceof UserMutableTreeNode) {
			Object[] userObjectPath = ((UserMutableTreeNode) n)
					.getUserObjectPath();
			for (Object o : userObjectPath) {
				if (o instanceof PiNodeInfo) {
					return (PiNodeInfo) o;
				}
			}
		}
		return null;
	}

	 
}
