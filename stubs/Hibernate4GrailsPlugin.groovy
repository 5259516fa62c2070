/*
 * Stand-in for the hibernate4 Grails plugin's descriptor, which no registry serves: it hands each
 * hook to grails.plugin.hibernate4.HibernatePluginSupport from grails-datastore-gorm-hibernate4,
 * which does the plugin's work (session factory, GORM methods on the domain classes).
 */
import grails.plugin.hibernate4.HibernatePluginSupport

class Hibernate4GrailsPlugin {
	def version = '3.1.5'
	def grailsVersion = '2.5 > *'
	def loadAfter = ['controllers', 'domainClass', 'dataSource']
	def observe = ['domainClass']
	def watchedResources = []

	def doWithSpring = HibernatePluginSupport.doWithSpring
	def doWithDynamicMethods = HibernatePluginSupport.doWithDynamicMethods
	def onChange = HibernatePluginSupport.onChange
}
